package it.calvotix.app.data

/** The station's content, as the view model names it. */
typealias DataRepository = RadioData
