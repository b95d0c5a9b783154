/*
 * Defines four app tabs, each pairing a display label with an emoji icon.
 */
package it.calvotix.app.ui.main

enum class AppTab(val label: String, val iconText: String) {
    LIVE("Diretta", "📻"),
    STORY("La Storia", "📖"),
    GALLERY("Galleria", "📸"),
    CONTACTS("Contatti", "✉️")
}
