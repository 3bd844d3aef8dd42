package app.util

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.remove.actions.DispatchingAction
import ixvelio.app.remove.customview.layer.SnapLayerImageView

/**
 * A runtime permission request of [activity] (it must be made before the activity starts), or, as kind 21,
 * the update listener of an edit-background layer view: it stores the view's transform.
 */
class ViewBinder : () -> Any? {
    val kind: Int
    lateinit var activity: ComponentActivity
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    var fragment: Any? = null
    var layerView: Any? = null

    constructor(activity: ComponentActivity) {
        kind = 0
        this.activity = activity
        permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    constructor(kind: Int, fragment: Any, layerView: Any) {
        this.kind = kind
        this.fragment = fragment
        this.layerView = layerView
    }

    /** Kind 21: the layer view's transform is stored by DispatchingAction kind 8, which reads this listener. */
    override fun invoke(): Any? = DispatchingAction(layerView as SnapLayerImageView, 8).invoke()
}
