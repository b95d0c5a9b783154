package it.calvotix.app

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import it.calvotix.app.ui.main.MainScreen
import it.calvotix.app.ui.main.MainScreenViewModel
import it.calvotix.app.ui.theme.CalvoTixTheme

/**
 * Launcher activity: the main screen in [CalvoTixTheme].
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The playback notification needs this permission from Android 13 on.
        if (Build.VERSION.SDK_INT >= 33) requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        setContent {
            CalvoTixTheme {
                val viewModel: MainScreenViewModel = viewModel()
                LaunchedEffect(viewModel) { viewModel.attachContext(this@MainActivity) }
                MainScreen(viewModel)
            }
        }
    }
}
