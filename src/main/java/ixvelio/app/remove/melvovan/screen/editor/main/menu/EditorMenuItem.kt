/*
 * Models the rows of the editor's layer menu as one sealed interface with three data classes, so a
 * `when` over EditorMenuItem can cover the image, text and background cases without an else
 * branch. Every field has a default, so a new row is an unlocked, shown layer with no shadow,
 * outline, transform or adjustments. The main menu controller passes these items unchanged to its
 * callback when their row is tapped.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu

import android.net.Uri
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

/** A layer of the editor's layer menu: an image, a text or the background. */
sealed interface EditorMenuItem {
    /**
     * False by default in every row class.
     */
    val isLocked: Boolean
    /**
     * True by default in every row class, so a layer starts out shown.
     */
    val isShow: Boolean
    /**
     * Null means the layer has none; the same holds for outline and transformInfo below.
     */
    val shadow: LayerShadow?
    val outline: LayerOutline?
    val transformInfo: LayerTransformInfo?
}

/** An image layer, with its adjustments and its auto-light result. */
data class EditorMenuImageItem(
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow? = null,
    override val outline: LayerOutline? = null,
    override val transformInfo: LayerTransformInfo? = null,
    val adjusts: List<LayerAdjust> = emptyList(),
    val isAutoLightOn: Boolean = false,
    val autoLightUri: Uri? = null,
) : EditorMenuItem

/** A text layer, with its adjustments. */
data class EditorMenuTextItem(
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow? = null,
    override val outline: LayerOutline? = null,
    override val transformInfo: LayerTransformInfo? = null,
    val adjusts: List<LayerAdjust> = emptyList(),
) : EditorMenuItem

/** The background layer. */
data class EditorMenuBackgroundItem(
    override val isLocked: Boolean = false,
    override val isShow: Boolean = true,
    override val shadow: LayerShadow? = null,
    override val outline: LayerOutline? = null,
    override val transformInfo: LayerTransformInfo? = null,
) : EditorMenuItem
