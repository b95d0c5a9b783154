package it.calvotix.app.data

/**
 * fileName is the image's name under assets/gallery; category groups the photos for the gallery filter.
 */
data class GalleryPhoto(val fileName: String, val caption: String, val category: String)
