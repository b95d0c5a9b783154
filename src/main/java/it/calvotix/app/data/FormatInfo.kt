package it.calvotix.app.data

/**
 * One of the station's format cards on the live tab: an emoji, a title and a short description.
 */
data class FormatInfo(val emoji: String, val title: String, val description: String)
