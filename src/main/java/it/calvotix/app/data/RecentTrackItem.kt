/*
 * Holds one recently played track: artist, title and play time kept as text.
 */
package it.calvotix.app.data

data class RecentTrackItem(val artist: String, val title: String, val time: String)
