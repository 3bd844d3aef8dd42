package Xd

import androidx.appcompat.app.AppCompatActivity

/** The screen that hosts an editor; ProvidersLambda kind 17 hands it on as itself. */
open class EditorHostActivity : AppCompatActivity()
