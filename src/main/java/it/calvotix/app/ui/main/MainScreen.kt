package it.calvotix.app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import it.calvotix.app.ui.theme.AccentOrange
import it.calvotix.app.ui.theme.BgCardElevated
import it.calvotix.app.ui.theme.BgPrimary
import it.calvotix.app.ui.theme.BgSecondary
import it.calvotix.app.ui.theme.TextMuted

/**
 * The app's one screen: the chosen [AppTab]'s content above a bottom bar of the four tabs.
 */
@Composable
fun MainScreen(viewModel: MainScreenViewModel) {
    var tab by rememberSaveable { mutableStateOf(AppTab.LIVE) }
    Scaffold(
        containerColor = BgPrimary,
        bottomBar = {
            NavigationBar(containerColor = BgSecondary) {
                AppTab.entries.forEach { t ->
                    NavigationBarItem(
                        selected = t == tab,
                        onClick = { tab = t },
                        icon = { Text(t.iconText) },
                        label = { Text(t.label) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedTextColor = AccentOrange,
                            unselectedTextColor = TextMuted,
                            indicatorColor = BgCardElevated,
                        ),
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            when (tab) {
                AppTab.LIVE -> LiveScreen(viewModel)
                AppTab.STORY -> StoryScreen()
                AppTab.GALLERY -> GalleryScreen()
                AppTab.CONTACTS -> ContactsScreen()
            }
        }
    }
}
