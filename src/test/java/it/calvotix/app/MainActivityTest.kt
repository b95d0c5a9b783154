package it.calvotix.app

import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import it.calvotix.app.data.RadioData
import it.calvotix.app.service.RadioPlaybackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /** Taps [text] and returns the intent it started. */
    private fun tap(text: String): Intent? {
        shadowOf(rule.activity).clearNextStartedActivities()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
        return shadowOf(rule.activity).nextStartedActivity
    }

    @Test
    fun formatCardsAndListenLinksOnTheLiveTab() {
        RadioData.formatCards.forEach { rule.onNode(hasScrollAction()).performScrollToNode(hasText("${it.emoji} ${it.title}")) }
        for ((label, url) in listOf("TuneIn" to RadioData.TUNEIN_URL, "myTuner" to RadioData.MYTUNER_URL, "Sito web" to RadioData.WEBSITE_URL)) {
            val intent = tap(label)!!
            assertEquals(Intent.ACTION_VIEW to url, intent.action to intent.dataString)
        }
    }

    @Test
    fun contactsOpenTheirUrisAndThePrivacyText() {
        rule.onNodeWithText("Contatti").performClick()
        for ((text, expected) in listOf(
            "📞 ${RadioData.PHONE_DISPLAY}" to (Intent.ACTION_DIAL to RadioData.PHONE_URI),
            "✉️ ${RadioData.EMAIL_ADDRESS}" to (Intent.ACTION_SENDTO to "mailto:${RadioData.EMAIL_ADDRESS}"),
            "👍 Facebook" to (Intent.ACTION_VIEW to RadioData.FACEBOOK_URL),
            "📍 ${RadioData.ADDRESS_LINE}" to (Intent.ACTION_VIEW to RadioData.MAP_GEO_URI),
            "🌐 Sito web" to (Intent.ACTION_VIEW to RadioData.WEBSITE_URL),
        )) {
            val intent = tap(text)!!
            assertEquals(expected, intent.action to intent.dataString)
        }
        assertNull(tap("Privacy"))
        rule.onNodeWithText(RadioData.PRIVACY_TEXT).assertExists()
    }

    @Test
    fun contactFormGoesToTheMailAppAndRefusesAnEmptyField() {
        rule.onNodeWithText("Contatti").performClick()
        rule.onNodeWithText("Nome").performTextInput("Mario")
        assertNull(tap("Invia"))
        rule.onNodeWithText("Scrivi il tuo nome e il messaggio.").assertExists()

        rule.onNodeWithText("Messaggio").performTextInput("Una dedica per Franco")
        val intent = tap("Invia")!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:${RadioData.EMAIL_ADDRESS}", intent.action to intent.dataString)
        val mail = intent.getStringExtra(Intent.EXTRA_SUBJECT) + intent.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(mail, "Mario" in mail && "Una dedica per Franco" in mail)
    }
}
