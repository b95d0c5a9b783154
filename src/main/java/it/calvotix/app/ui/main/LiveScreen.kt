package it.calvotix.app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import it.calvotix.app.data.RadioData
import it.calvotix.app.ui.theme.AccentOrange
import it.calvotix.app.ui.theme.LiveGreen
import it.calvotix.app.ui.theme.MyTunerRed
import it.calvotix.app.ui.theme.TextMuted
import it.calvotix.app.ui.theme.TextSecondary
import it.calvotix.app.ui.theme.TuneInTeal

/**
 * Diretta: the player (cover, song, bitrate, play/stop, volume), the recent songs (newest first), the format cards
 * and the links to listen elsewhere.
 */
@Composable
fun LiveScreen(viewModel: MainScreenViewModel) {
    val state by viewModel.playerState.collectAsState()
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            TabCard(Alignment.CenterHorizontally) {
                UrlImage(state.coverUrl, "Copertina", Modifier.size(200.dp))
                if (state.isPlaying) Text("● IN DIRETTA", color = LiveGreen)
                Text(state.title, style = MaterialTheme.typography.titleLarge)
                Text(state.artist, color = TextSecondary)
                Text(state.bitrate, color = TextMuted)
                Button(onClick = viewModel::togglePlay) { Text(if (state.isPlaying) "■ Ferma" else "▶ Ascolta") }
                Slider(
                    value = state.volume,
                    onValueChange = viewModel::setVolume,
                    modifier = Modifier.semantics { contentDescription = "Volume" },
                )
            }
        }
        if (state.recentTracks.isNotEmpty()) item { Text("Ultimi brani", style = MaterialTheme.typography.titleMedium) }
        items(state.recentTracks) { track ->
            Text("${track.time}  ${track.artist} — ${track.title}", color = TextSecondary)
        }
        items(RadioData.formatCards) { card ->
            TabCard {
                Text("${card.emoji} ${card.title}", style = MaterialTheme.typography.titleMedium)
                Text(card.description, color = TextSecondary)
            }
        }
        item { Text("Ascoltaci anche su", style = MaterialTheme.typography.titleMedium) }
        items(listOf(Triple("TuneIn", RadioData.TUNEIN_URL, TuneInTeal), Triple("myTuner", RadioData.MYTUNER_URL, MyTunerRed),
            Triple("Sito web", RadioData.WEBSITE_URL, AccentOrange))) { (label, url, color) ->
            val context = LocalContext.current
            Button({ context.openUri(url) }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(containerColor = color)) {
                Text(label)
            }
        }
    }
}
