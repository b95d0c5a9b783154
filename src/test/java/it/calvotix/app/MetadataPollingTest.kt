/*
 * Checks the view model and the playback service against the local HTTPS stub by writing the song
 * on air into the stub's directory and stepping Robolectric's main looper until the player state
 * shows it. Each test sets nowplaying.txt, or the rpc-down file, and then calls pollUntil.
 * pollUntil alternates 15-second jumps of looper time with real sleeps, so that replies can arrive
 * before the looper is drained again. The state is read through the service class, not an
 * instance, and cleanUp removes rpc-down and turns playback off after every test.
 */
package it.calvotix.app

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import it.calvotix.app.data.RadioData
import it.calvotix.app.service.RadioPlaybackService
import it.calvotix.app.ui.main.MainScreenViewModel
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The view model polling the stub server (stubs/), which Maven starts with the tests. */
@RunWith(RobolectricTestRunner::class)
class MetadataPollingTest {
    /**
     * The same directory the stub uses when it is started with no argument.
     */
    private val stub = File("target/stub")
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val viewModel = MainScreenViewModel().apply { attachContext(app) }

    private fun onAir(song: String) = File(stub, "nowplaying.txt").writeText(song)
    private fun state() = RadioPlaybackService.playerState.value
    /**
     * Formats entries as "Artist - Title", the form nowplaying.txt uses, so history can be
     * compared with the songs written.
     */
    private fun history() = state().recentTracks.map { "${it.artist} - ${it.title}" }

    /** Lets time pass (15 s between polls) until the state shows [title]; or, with null, over two more polls. */
    private fun pollUntil(title: String?) {
        // With a title there are up to 60 rounds, at most 15 minutes of looper time; with null
        // there are exactly two rounds and nothing is checked.
        repeat(if (title == null) 2 else 60) {
            if (title != null && state().title == title) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
            // The real sleep gives replies on other threads time to arrive; with null, each of the
            // two polls gets a longer wait.
            Thread.sleep(if (title == null) 1000 else 250)
            // Runs whatever those replies posted to the main looper before the next check.
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (title != null) fail("$title not shown: ${state()}")
    }

    @After
    fun cleanUp() {
        File(stub, "rpc-down").delete()
        // togglePlay flips playback, so it is called only while playing, which leaves playback
        // off.
        if (state().isPlaying) RadioPlaybackService.togglePlay(app)
    }

    @Test
    fun showsTheSongItsCoverAndTheRecentSongs() {
        Host.knowTheStream()
        viewModel.togglePlay()
        Host.startService(app)
        onAir("Artist A - Song A")
        pollUntil("Song A")
        assertEquals("Artist A", state().artist)
        // When the RPC answers, the bitrate is the stub's 192; the Icecast-only test expects 128
        // instead.
        assertEquals("192 Kbps MP3", state().bitrate)
        // The stub offers a 100x100 artworkUrl100, so a 300x300 URL shows the size was changed on
        // the app side.
        assertTrue(state().coverUrl, state().coverUrl.matches(Regex("https://itunes.apple.com/artwork/\\d+/300x300bb.png")))

        onAir("Artist B - Song B")
        pollUntil("Song B")
        assertEquals(listOf("Artist B - Song B", "Artist A - Song A"), history().take(2))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Song B", shadowOf(notification).contentTitle)
        assertEquals("Artist B", shadowOf(notification).contentText)
        assertNotNull(notification.getLargeIcon())
    }

    @Test
    fun icecastAnswersWhenTheRpcIsDown() {
        // While this file exists the stub answers the RPC with 503, so the song must come from the
        // Icecast status.
        File(stub, "rpc-down").createNewFile()
        onAir("Artist C - Song C")
        pollUntil("Song C")
        assertEquals("Artist C", state().artist)
        assertEquals("128 Kbps MP3", state().bitrate)
    }

    @Test
    fun historyKeepsFiveSongsAndNoRepeats() {
        for (n in 1..6) {
            onAir("Band $n - Hit $n")
            pollUntil("Hit $n")
        }
        // Hit 6 stays on air for two more polls, to show that a repeat is not added again.
        pollUntil(null)
        // Six songs in and five kept, newest first, so Band 1 - Hit 1 is dropped.
        assertEquals((6 downTo 2).map { "Band $it - Hit $it" }, history())
    }

    @Test
    fun songMissingFromTheCatalogShowsTheLogo() {
        onAir("Nobody Known - Lost Song")
        pollUntil("Lost Song")
        assertEquals(RadioData.LOGO_URL, state().coverUrl)
    }
}
