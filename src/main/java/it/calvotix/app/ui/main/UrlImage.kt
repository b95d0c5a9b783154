package it.calvotix.app.ui.main

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads "res://NAME" as the drawable NAME, an http(s) URL from the network, anything else from the app's assets.
 * Returns null when the image can't be loaded.
 */
fun loadBitmap(context: Context, url: String): Bitmap? = try {
    when {
        url.startsWith("res://") -> BitmapFactory.decodeResource(
            context.resources,
            context.resources.getIdentifier(url.removePrefix("res://"), "drawable", context.packageName)
        )
        url.startsWith("http") -> URL(url).openStream().use(BitmapFactory::decodeStream)
        else -> context.assets.open(url).use(BitmapFactory::decodeStream)
    }
} catch (_: Exception) {
    null
}

/** Shows the image at [url] once it is loaded; one that fails to load shows nothing. */
@Composable
fun UrlImage(url: String, description: String?, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val bitmap by produceState<Bitmap?>(null, url) {
        value = withContext(Dispatchers.IO) { loadBitmap(context, url) }
    }
    bitmap?.let { Image(it.asImageBitmap(), description, modifier, contentScale = ContentScale.Crop) }
}
