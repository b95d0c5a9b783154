/*
 * Holds one history chapter: a badge line, a title and ordered paragraphs.
 */
package it.calvotix.app.data

data class StoryChapter(val badge: String, val title: String, val paragraphs: List<String>)
