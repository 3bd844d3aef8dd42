package editor

import androidx.fragment.app.Fragment

/** An editor part whose Koin scope holds the EditorRepository (ProvidersLambda kind 16). */
open class EditorComponent : Fragment()
