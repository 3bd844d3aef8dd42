package ixvelio.app.remove.screen.removeobj.onboarding

import androidx.fragment.app.Fragment

/** The editing step of the Super Erase introduction. */
class SuperEraseEditorFragment : Fragment()
