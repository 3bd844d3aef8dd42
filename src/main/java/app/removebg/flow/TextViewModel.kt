package app.removebg.flow

import androidx.lifecycle.ViewModel

/**
 * The view model of the detect-and-remove-background screen, taken from that screen's store and
 * Koin scope (ProvidersLambda kind 8).
 */
class TextViewModel : ViewModel()
