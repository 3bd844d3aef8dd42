package app.util

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.customview.layer.SnapLayerImageView
import ixvelio.app.remove.screen.removebg.editbackground.ApplyTransformCoroutine
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import kotlinx.coroutines.launch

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

    override fun invoke(): Any? {
        val fragment = fragment as EditBackgroundFragment
        val view = layerView as SnapLayerImageView
        return fragment.lifecycleScope.launch { ApplyTransformCoroutine(fragment, view, null).invokeSuspend(Unit) }
    }
}
