package Xd

import androidx.appcompat.app.AppCompatActivity

/** A screen that inflates the message header of DispatchingAction kind 19 with its own inflater. */
open class SplashActivityHost : AppCompatActivity()
