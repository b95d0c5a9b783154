/*
 * Polls the station's now-playing data every 15 seconds for the ViewModel's lifetime. It parses
 * artist and title and pushes them into the player state shared through RadioPlaybackService. A
 * song change also adds a recent-track entry and looks up cover art through the iTunes search API.
 * Playback toggling needs attachContext to be called first, while volume changes do not.
 */
package it.calvotix.app.ui.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.calvotix.app.data.RadioData
import it.calvotix.app.data.RecentTrackItem
import it.calvotix.app.service.RadioPlaybackService
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * ViewModel dello Schermo Principale.
 * Gestisce la Diretta e l'aggiornamento dei metadati; il controllo del player
 * è delegato a [RadioPlaybackService].
 */
class MainScreenViewModel(dataRepository: RadioData? = null) : ViewModel() {

    // Stato del player esposto da RadioPlaybackService
    val playerState: StateFlow<RadioPlayerState> = RadioPlaybackService.playerState

    /**
     * Signature of the last song treated as new, compared on every poll to detect song changes.
     */
    private var lastSongSignature = ""
    /**
     * Holds the application context rather than an activity context, so no activity is kept alive;
     * it stays null until attachContext runs.
     */
    private var appContext: Context? = null

    init {
        // Inizia automaticamente il polling asincrono dei titoli e delle Cover in background
        startMetadataPolling()
    }

    fun attachContext(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Avvia o ferma la riproduzione tramite [RadioPlaybackService].
     */
    fun togglePlay() {
        // Without an attached context the toggle request is silently ignored.
        val ctx = appContext ?: return
        RadioPlaybackService.togglePlay(ctx)
    }

    fun setVolume(volume: Float) {
        RadioPlaybackService.setVolume(volume)
    }

    private fun startMetadataPolling() {
        viewModelScope.launch {
            // The loop ends when viewModelScope is cancelled. The first fetch runs at
            // construction, and each period is fetch time plus 15 seconds.
            while (isActive) {
                fetchMetadataOnce()
                delay(15_000L)
            }
        }
    }

    /**
     * Tries the streaminfo RPC first and returns as soon as it yields a data entry. A failure or a
     * missing entry falls through to the Icecast status JSON. Swallowed exceptions keep one bad
     * poll from ending the polling loop.
     */
    private suspend fun fetchMetadataOnce() = withContext(Dispatchers.IO) {
        // Metodo 1: streaminfo RPC
        try {
            val rawJson = httpGetText(RadioData.METADATA_RPC_URL)
            if (!rawJson.isNullOrBlank()) {
                val root = JSONObject(rawJson)
                val dataArr = root.optJSONArray("data")
                val info = dataArr?.optJSONObject(0)
                if (info != null) {
                    // Uses rawmeta, or song when rawmeta is missing or blank.
                    val rawMeta = info.optString("rawmeta").ifBlank { info.optString("song") }
                    val bitrateNum = info.optString("bitrate")
                    
                    val (artist, title) = parseRawSong(rawMeta)
                    // A bitrate of "192" becomes "192 Kbps MP3"; a missing value reports 128.
                    val bitrate = if (bitrateNum.isNotBlank()) "$bitrateNum Kbps MP3" else "128 Kbps MP3"
                    updateSongMetadata(artist, title, bitrate)
                    return@withContext
                }
            }
        } catch (_: Exception) { }

        // Metodo 2: Fallback Status JSON
        try {
            val rawIce = httpGetText(RadioData.METADATA_ICECAST_URL)
            if (!rawIce.isNullOrBlank()) {
                val root = JSONObject(rawIce)
                val icestats = root.optJSONObject("icestats")
                var source: JSONObject? = icestats?.optJSONObject("source")
                // The source field may be an object or an array; for an array, the first entry is
                // used.
                if (source == null && icestats != null) {
                    source = icestats.optJSONArray("source")?.optJSONObject(0)
                }
                val rawTitle = source?.optString("title") ?: ""
                // A blank title leaves the state untouched, whereas method 1 would substitute
                // placeholder text.
                if (rawTitle.isNotBlank()) {
                    val (artist, title) = parseRawSong(rawTitle)
                    updateSongMetadata(artist, title, "128 Kbps MP3")
                }
            }
        } catch (_: Exception) { }
    }

    private suspend fun updateSongMetadata(artist: String, title: String, bitrate: String) {
        val sig = "$artist — $title"
        // A blank title never counts as a new song, so it only overwrites the text fields in the
        // else branch.
        val isNewSong = sig != lastSongSignature && title.isNotBlank()

        if (isNewSong) {
            lastSongSignature = sig
            val timeStr = SimpleDateFormat("HH:mm", Locale.ITALY).format(Date())
            val newItem = RecentTrackItem(artist, title, timeStr)

            // The new entry plus four earlier ones caps the history at five tracks.
            val updatedList = listOf(newItem) + playerState.value.recentTracks.take(4)

            // Tenta di recuperare copertina HD da Apple iTunes API
            // Logo locale se la copertina non è disponibile
            val artworkUrl = fetchItunesArtwork(artist, title) ?: RadioData.LOGO_URL

            // Cover, history and text are applied in one update after the iTunes lookup finishes,
            // so observers see them together.
            RadioPlaybackService.updateMetadataState {
                it.copy(
                    artist = artist,
                    title = title,
                    bitrate = bitrate,
                    coverUrl = artworkUrl,
                    recentTracks = updatedList
                )
            }
            
            // Aggiorna la notifica con i nuovi titoli/cover se il servizio è attivo
            appContext?.let { RadioPlaybackService.refreshNotificationIfRunning(it) }
        } else {
            // Aggiorna solo titoli e bitrate
            RadioPlaybackService.updateMetadataState {
                it.copy(
                    artist = artist,
                    title = title,
                    bitrate = bitrate
                )
            }
        }
    }

    private fun parseRawSong(raw: String?): Pair<String, String> {
        if (raw.isNullOrBlank()) return "Stazione Demo" to "La Musica Anni '80 & '90"
        // Strips a leading number prefix, so "12 - Queen - Bohemian Rhapsody" becomes "Queen -
        // Bohemian Rhapsody".
        val clean = raw.replace(Regex("^\\d+\\s*-\\s*"), "").trim()
        val parts = clean.split(" - ")
        return if (parts.size >= 2) {
            // Only the first separator splits the text: "A - B - C" gives artist "A" and title "B
            // - C". Text with no separator keeps the station name as artist.
            parts[0].trim() to parts.drop(1).joinToString(" - ").trim()
        } else {
            "Stazione Demo" to clean
        }
    }

    private fun fetchItunesArtwork(artist: String, title: String): String? {
        // A blank or placeholder artist skips the network call and returns the logo.
        if (artist.isBlank() || artist.equals("Stazione Demo", ignoreCase = true)) {
            return RadioData.LOGO_URL
        }
        return try {
            val q = URLEncoder.encode("$artist $title", "UTF-8")
            val jsonStr = httpGetText("https://itunes.apple.com/search?term=$q&entity=song&limit=1")
            if (!jsonStr.isNullOrBlank()) {
                val root = JSONObject(jsonStr)
                val results = root.optJSONArray("results")
                val first = results?.optJSONObject(0)
                val art100 = first?.optString("artworkUrl100") ?: ""
                // Rewrites the 100-pixel size token to 300, so ".../100x100bb.jpg" becomes
                // ".../300x300bb.jpg". A null result makes the caller fall back to the logo.
                if (art100.isNotBlank()) art100.replace("100x100bb", "300x300bb") else null
            } else null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Returns the body only for 2xx responses and null otherwise. Connection and read errors
     * propagate to callers, which catch them. Each phase is limited to 6 seconds, and finally
     * disconnects even on the early return.
     */
    private fun httpGetText(urlString: String): String? {
        val conn = URL(urlString).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 6000
        conn.readTimeout = 6000
        conn.useCaches = false
        conn.setRequestProperty("User-Agent", "StazioneDemo-Android/1.0")
        return try {
            if (conn.responseCode !in 200..299) return null
            conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }
}
