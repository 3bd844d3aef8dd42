package app.binding

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial

/** The views of a row with a label and a switch. */
class SwitchRowBinding(val root: View, val switchView: SwitchMaterial)
