package it.calvotix.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.os.IBinder
import it.calvotix.app.MainActivity
import it.calvotix.app.R
import it.calvotix.app.data.RadioData
import it.calvotix.app.ui.main.RadioPlayerState
import it.calvotix.app.ui.main.loadBitmap
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Foreground service che riproduce la Diretta ([RadioData.STREAM_URL]) con [MediaPlayer].
 * Lo stato del player vive nel companion, così la UI lo legge anche a servizio fermo.
 */
class RadioPlaybackService : Service() {

    internal var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Diretta", NotificationManager.IMPORTANCE_LOW)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, buildNotification(this, null))
        if (player == null) {
            instance = this
            player = MediaPlayer().apply {
                setDataSource(RadioData.STREAM_URL)
                setOnPreparedListener { it.setVolume(state.value.volume, state.value.volume); it.start() }
                prepareAsync()
            }
            state.update { it.copy(isPlaying = true) }
        }
        // The cover is fetched off the main thread, then the notification is posted again with it.
        thread { refreshNotificationIfRunning(this) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    private fun release() {
        player?.release()
        player = null
        if (instance === this) instance = null
        state.update { it.copy(isPlaying = false) }
    }

    private fun stopPlayback() {
        release()
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        private const val CHANNEL_ID = "diretta"
        private const val NOTIFICATION_ID = 1

        private val state = MutableStateFlow(RadioPlayerState())
        val playerState: StateFlow<RadioPlayerState> = state

        @Volatile
        private var instance: RadioPlaybackService? = null

        /** Starts the foreground service, or stops the playing one. */
        fun togglePlay(context: Context) {
            val running = instance
            if (running != null) running.stopPlayback()
            else context.startForegroundService(Intent(context, RadioPlaybackService::class.java))
        }

        fun setVolume(volume: Float) {
            state.update { it.copy(volume = volume) }
            instance?.player?.setVolume(volume, volume)
        }

        fun updateMetadataState(transform: (RadioPlayerState) -> RadioPlayerState) {
            state.update(transform)
        }

        /** Posts the notification again with the current title, artist and cover, if the service is playing. */
        fun refreshNotificationIfRunning(context: Context) {
            if (instance == null) return
            val notification = buildNotification(context, loadBitmap(context, state.value.coverUrl))
            if (instance != null) context.getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification)
        }

        private fun buildNotification(context: Context, cover: Bitmap?): Notification {
            val s = state.value
            val open = PendingIntent.getActivity(
                context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            return Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_calvotix)
                .setContentTitle(s.title.ifBlank { context.getString(R.string.app_name) })
                .setContentText(s.artist)
                .setLargeIcon(cover)
                .setContentIntent(open)
                .build()
        }
    }
}
