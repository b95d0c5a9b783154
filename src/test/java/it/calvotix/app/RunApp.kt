package it.calvotix.app

import android.app.Application
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Runs the app in Robolectric, its host here: `mvn test -Dtest=RunApp [-Dtaps="▶ Ascolta,La Storia,Nome=Mario"]`.
 * The launcher's intent starts the app; then each text of `taps` is tapped in turn (LABEL=TEXT types into a field). After the start and after each
 * tap, the screen's texts, the intents started and the notifications are printed, and a picture of it is saved in
 * target/app/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun run() {
        Host.knowTheStream()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launcher).use { scenario ->
            show(scenario, 0, "start")
            System.getProperty("taps", "").split(",").filter { it.isNotBlank() }.forEachIndexed { i, tap ->
                val text = tap.substringBefore("=")
                val node = rule.onNodeWithText(text)
                runCatching { node.performScrollTo() } // texts outside a scrolling list need no scroll
                if ("=" in tap) node.performTextInput(tap.substringAfter("=")) else node.performClick()
                show(scenario, i + 1, tap)
            }
        }
    }

    private fun show(scenario: ActivityScenario<MainActivity>, index: Int, after: String) {
        repeat(5) {
            Host.startService(app)
            Thread.sleep(1000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            rule.waitForIdle()
        }
        println("== after $after ==\n" + rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { println("started: $it") }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("notification: ${shadowOf(it).contentTitle} / ${shadowOf(it).contentText}")
        }
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/app/$index.png").apply { parentFile.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: $file")
        }
    }
}
