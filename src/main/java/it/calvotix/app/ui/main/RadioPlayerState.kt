package it.calvotix.app.ui.main

import it.calvotix.app.data.RadioData
import it.calvotix.app.data.RecentTrackItem

/**
 * What the live screen and the notification show. recentTracks holds the newest song first.
 */
data class RadioPlayerState(
    val isPlaying: Boolean = false,
    val volume: Float = 1f,
    val artist: String = "",
    val title: String = "",
    val bitrate: String = "",
    val coverUrl: String = RadioData.LOGO_URL,
    val recentTracks: List<RecentTrackItem> = emptyList(),
)
