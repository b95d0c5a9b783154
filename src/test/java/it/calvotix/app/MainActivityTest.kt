package it.calvotix.app

import android.app.NotificationManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import it.calvotix.app.data.RadioData
import it.calvotix.app.service.RadioPlaybackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun notifications() = shadowOf(rule.activity.getSystemService(NotificationManager::class.java)).allNotifications

    private fun play(): RadioPlaybackService {
        Host.knowTheStream()
        rule.onNodeWithText("▶ Ascolta").performScrollTo().performClick()
        return Host.startService(rule.activity.application) as RadioPlaybackService
    }

    @After
    fun stop() {
        if (RadioPlaybackService.playerState.value.isPlaying) RadioPlaybackService.togglePlay(rule.activity)
    }

    @Test
    fun bottomBarSwitchesTabs() {
        rule.onNodeWithText("La Storia").performClick()
        rule.onNodeWithText("▶ Ascolta").assertDoesNotExist()
        rule.onNodeWithText(RadioData.storyQuote).assertExists()
        rule.onNodeWithText("Diretta").performClick()
        rule.onNodeWithText("▶ Ascolta").assertExists()
    }

    @Test
    fun playStartsTheStreamAndStopStopsIt() {
        val player = play().player!!
        assertEquals(DataSource.toDataSource(RadioData.STREAM_URL), shadowOf(player).dataSource)
        assertEquals(State.STARTED, shadowOf(player).state)
        rule.onNodeWithText("● IN DIRETTA").assertExists()
        assertEquals(1, notifications().size)

        rule.onNodeWithText("■ Ferma").performScrollTo().performClick()
        assertEquals(State.END, shadowOf(player).state)
        assertEquals(0, notifications().size)
        rule.onNodeWithText("▶ Ascolta").assertExists()
    }

    @Test
    fun sliderSetsThePlayersVolume() {
        val player = play().player!!
        rule.onNodeWithContentDescription("Volume").performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.25f) }
        assertEquals(0.25f, RadioPlaybackService.playerState.value.volume, 0.001f)
        assertEquals(0.25f, shadowOf(player).leftVolume, 0.001f)
    }

    @Test
    fun storyShowsThePhotoEveryChapterAndTheQuote() {
        rule.onNodeWithText("La Storia").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Foto storica").fetchSemanticsNodes().isNotEmpty() }
        RadioData.storyChapters.forEach { chapter ->
            (listOf(chapter.badge, chapter.title) + chapter.paragraphs).forEach { rule.onNodeWithText(it).assertExists() }
        }
        rule.onNodeWithText(RadioData.storyQuote).assertExists()
    }

    @Test
    fun galleryShowsEveryPhotoAndFiltersByCategory() {
        val photos = RadioData.galleryPhotos
        rule.onNodeWithText("Galleria").performClick()
        rule.waitUntil(5_000) { photos.all { rule.onAllNodesWithContentDescription(it.caption).fetchSemanticsNodes().isNotEmpty() } }
        rule.onNodeWithText("Rei").performClick()
        photos.forEach { rule.onAllNodesWithText(it.caption).assertCountEquals(if (it.category == "rei") 1 else 0) }
        rule.onNodeWithText("Tutte").performClick()
        photos.forEach { rule.onNodeWithText(it.caption).assertExists() }
    }
}
