package it.calvotix.app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Typography — default system font family; only bodyLarge is customised.
 */
val Typography = Typography(
    bodyLarge = TextStyle(
        fontSize      = 16.sp,
        fontWeight    = FontWeight.Normal,
        fontFamily    = FontFamily.Default,
        letterSpacing = 0.5.sp,
        lineHeight    = 24.sp,
    ),
)
