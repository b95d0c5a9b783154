package it.calvotix.app.ui.theme

import androidx.compose.ui.graphics.Color

// ── Backgrounds ───────────────────────────────────────────────────────────────
val BgPrimary      = Color(0xFF0B0D13)   // near-black
val BgSecondary    = Color(0xFF121621)   // slightly lighter panels
val BgCard         = Color(0xFF181D2C)   // card surfaces
val BgCardElevated = Color(0xFF1F263A)   // elevated card

// ── Brand accents ─────────────────────────────────────────────────────────────
val AccentOrange   = Color(0xFFF7921E)
val AccentCoral    = Color(0xFFFF6B2B)
val AccentAmber    = Color(0xFFFFB347)

// ── Text ──────────────────────────────────────────────────────────────────────
val TextPrimary    = Color(0xFFF8FAFC)   // near-white, cool tone
val TextSecondary  = Color(0xFFCBD5E1)   // muted labels
val TextMuted      = Color(0xFF94A3B8)   // placeholder / hint

// ── Semantic ──────────────────────────────────────────────────────────────────
/** Green live indicator */
val LiveGreen      = Color(0xFF10B981)
/**
 * Also mapped to the tertiary role in RadioDarkColorScheme, so changing it recolours tertiary
 * Material components as well as the provider tag.
 */
val TuneInTeal     = Color(0xFF14D8CC)   // TuneIn provider tag
val MyTunerRed     = Color(0xFFFF3B30)   // myTuner provider tag
val FacebookBlue   = Color(0xFF1877F2)   // Facebook Live tag

// ── Glass / overlay ranges ────────────────────────────────────────────────────
val BorderSubtle   = Color(0x1AFFFFFF)   // white at 10%
/**
 * Alpha byte 0x59 is 89 of 255, about 35% opacity over the AccentOrange RGB, so this border is
 * much stronger than BorderSubtle's 0x1A (about 10%).
 */
val BorderAccent   = Color(0x59F7921E)   // orange-tinted border
