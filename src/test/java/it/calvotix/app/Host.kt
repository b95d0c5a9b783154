package it.calvotix.app

import android.app.Application
import android.app.Service
import it.calvotix.app.data.RadioData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The Android system's part here: Robolectric's media player must be told the stream, and starts no service itself. */
object Host {
    fun knowTheStream() = ShadowMediaPlayer.addMediaInfo(
        DataSource.toDataSource(RadioData.STREAM_URL), ShadowMediaPlayer.MediaInfo(3_600_000, 0)
    )

    /** Starts the service that the app last asked for, if any. */
    @Suppress("UNCHECKED_CAST")
    fun startService(app: Application): Service? = shadowOf(app).nextStartedService?.let { intent ->
        val type = Class.forName(intent.component!!.className) as Class<Service>
        Robolectric.buildService(type, intent).create().startCommand(0, 1).get()
    }
}
