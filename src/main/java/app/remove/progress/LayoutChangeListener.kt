/*
 * Handles a view's layout pass for one of ten owners, picked by kind when the listener is built.
 * Inside each branch, target is cast to that owner's type, so kind and target must agree or the
 * cast throws. Most branches detach the listener first, so they run once after the first layout.
 * Kinds 2 and 4 stay attached and run again on every layout change. Kind 5 detaches from its
 * binding's secondary image view instead of from the reporting view.
 */
package app.remove.progress

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.ViewUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomappbar.BottomAppBar
import popup.AnchoredPopup
import ixvelio.app.remove.screen.editor.customview.TemplateMenuView
import ixvelio.app.remove.screen.editor.stickers.StickerMenuView
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView
import ixvelio.app.remove.screen.removeobj.brushview.IxveLioPadView
import ixvelio.app.remove.screen.setting.SettingActivity
import spans.GradientTextSpan

// Layout-change listener shared by several views; [kind] selects which handler runs.
class LayoutChangeListener(
    val target: Any,
    val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                // Detaching first means the hidden offset is applied only once, on the first
                // layout that ViewPositionAnimator's constructor was waiting for.
                view.removeOnLayoutChangeListener(this)
                val animator = target as ViewPositionAnimator
                val target = animator.view
                val initialPosition = animator.viewPosition
                // Computes the hidden translation from the view that just laid out, shifts the
                // animator's view by it, and sets the same visibility as the constructor's
                // laid-out branch.
                ViewPositionAnimator.applyTranslation(animator, target, initialPosition.axis, initialPosition.hiddenTranslation(view))
                animator.view.setVisibility(8)
            }
            1 -> {
                view.removeOnLayoutChangeListener(this)
                val panel = target as SlidingPanel
                // If the panel does not animate in, only the snapshot view is shown, when there is
                // one; otherwise the slide animator shows the panel with no end callback.
                if (!panel.animateIn) {
                    val snapshot = panel.snapshotView
                    if (snapshot != null) {
                        snapshot.setVisibility(0)
                    }
                } else {
                    val animator = panel.slideAnimator
                    if (animator != null) {
                        animator.animateVisibility(null, true)
                    }
                }
            }
            2 -> {
                val popup = target as AnchoredPopup
                val intArray = IntArray(2)
                // This branch never detaches, so the anchor's screen X and the visible display
                // frame are refreshed on every layout.
                view.getLocationOnScreen(intArray)
                popup.anchorScreenX = intArray[0]
                view.getWindowVisibleDisplayFrame(popup.visibleFrame)
            }
            3 -> {
                view.removeOnLayoutChangeListener(this)
                EditBackgroundView.onInitialLayout(target as EditBackgroundView)
            }
            4 -> {
                val searchBox = target as SearchView
                val anchorView = searchBox.dropDownAnchor
                // A width of 1 or less means the anchor is not sized yet, so the dropdown is left
                // unchanged until a later layout.
                if (anchorView.getWidth() > 1) {
                    val resources = searchBox.getContext().getResources()
                    val dropDownList = searchBox.searchPlate
                    val horizontalOffset = dropDownList.getPaddingLeft()
                    val backgroundPadding = Rect()
                    val isRtl = ViewUtils.isLayoutRtl(searchBox)
                    var padding = 0
                    // Iconified-by-default adds two dimension resources to the extra padding;
                    // otherwise the extra padding stays 0.
                    if (searchBox.isIconfiedByDefault) {
                        padding = resources.getDimensionPixelSize(2131165225) + resources.getDimensionPixelSize(2131165226)
                    }
                    val dropDown = searchBox.searchSrcText
                    dropDown.getDropDownBackground().getPadding(backgroundPadding)
                    // Example in LTR: plate padding-left 16, background padding 8 left and 8
                    // right, extra padding 0, and an anchor 300 wide give offset 16 − 8 = 8 and
                    // width 300 + 8 + 8 − 16 = 300. In RTL the offset is −8.
                    dropDown.setDropDownHorizontalOffset(
                        if (isRtl) {
                            -backgroundPadding.left
                        } else {
                            horizontalOffset - (backgroundPadding.left + padding)
                        },
                    )
                    dropDown.setDropDownWidth(
                        anchorView.getWidth() + backgroundPadding.left + backgroundPadding.right + padding - horizontalOffset,
                    )
                }
            }
            5 -> {
                val padView = target as IxveLioPadView
                // Recomputes the image rect, then stops listening on the binding's secondary image
                // view.
                padView.updateImageRect()
                (padView.binding.secondary as ImageView).removeOnLayoutChangeListener(this)
            }
            6 -> {
                target as BottomAppBar.Behavior
                throw NullPointerException()
            }
            7 -> {
                view.removeOnLayoutChangeListener(this)
                val activity = target as SettingActivity
                val binding = activity.binding
                val builder = SpannableStringBuilder()
                val text = activity.getString(2132018488)
                val startColor = Color.parseColor("#0DFFFF")
                val reversed = Color.parseColor("#A400BF")
                val width = activity.binding.fireText.width
                val lineHeight = activity.binding.fireText.lineHeight
                // The gradient span is sized from the text view's current width and line height,
                // which is why this work waits for a layout pass.
                builder.append(text, GradientTextSpan(startColor, reversed, width, lineHeight), 33)
                binding.fireText.setText(SpannedString(builder))
            }
            8 -> {
                view.removeOnLayoutChangeListener(this)
                val menu = target as TemplateMenuView
                // Selects the first visible item once the list has laid out its children.
                TemplateMenuView.selectPosition(menu, menu.layoutManager.findFirstVisibleItemPosition())
            }
            else -> {
                // Registers the pager's page callback once, after the first layout.
                view.removeOnLayoutChangeListener(this)
                val menu = target as StickerMenuView
                (menu.binding.pager as ViewPager2).registerOnPageChangeCallback(menu.pageCallback)
            }
        }
    }
}
