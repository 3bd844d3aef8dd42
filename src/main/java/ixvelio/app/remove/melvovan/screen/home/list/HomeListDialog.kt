package ixvelio.app.remove.melvovan.screen.home.list

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/** A dialog over a home list; closing it also pops [hostFragment]'s back stack (MultiActionLambda kind 16). */
class HomeListDialog : DialogFragment() {
    lateinit var hostFragment: Fragment
}
