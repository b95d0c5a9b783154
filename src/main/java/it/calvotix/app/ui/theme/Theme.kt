package it.calvotix.app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * The app uses a permanent dark theme (no light mode).
 * Color roles are mapped from the Radio TV Elle palette:
 *
 *  primary    = AccentOrange
 *  secondary  = AccentAmber
 *  surface    = BgSecondary
 *  card/cont. = BgCard
 *  outline    = BorderSubtle
 */
private val RadioDarkColorScheme = darkColorScheme(
    primary            = AccentOrange,
    onPrimary          = BgPrimary,
    primaryContainer   = BgCardElevated,
    onPrimaryContainer = AccentAmber,

    secondary          = AccentAmber,
    onSecondary        = BgPrimary,
    secondaryContainer = BgCard,
    onSecondaryContainer = TextPrimary,

    tertiary           = TuneInTeal,

    background         = BgPrimary,
    onBackground       = TextPrimary,

    surface            = BgSecondary,
    onSurface          = TextPrimary,
    surfaceVariant     = BgCard,
    onSurfaceVariant   = TextSecondary,

    outline            = BorderSubtle,
)

/**
 * Always applies the dark scheme; the system dark-mode setting and dynamic colour are never read.
 */
@Composable
fun CalvoTixTheme(content: @Composable () -> Unit) {
    // Roles not set in RadioDarkColorScheme, such as error and tertiaryContainer, keep the
    // darkColorScheme defaults instead of palette colours.
    MaterialTheme(
        colorScheme = RadioDarkColorScheme,
        typography  = Typography,
        content     = content,
    )
}
