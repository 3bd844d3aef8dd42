/*
 * Builds the layout bottom menu from a row of aspect-ratio choices and a list of collage
 * templates, each an Epoxy list driven by its own controller. setSelectedRatioItem marks a ratio
 * in the ratio list and passes its direction to the template controller, and setSelectedTemplate
 * marks the chosen template. setTemplateUiState switches which of the template list, empty,
 * loading and error layouts is visible, and it feeds templates in. Every controller property
 * assignment here triggers a model rebuild through its delegate, even for an unchanged value, so
 * callers only set values and never rebuild by hand.
 */
package ixvelio.app.remove.screen.minebex.bottommenu.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import clicks.ClickImpl
import minebex.ui.LayoutUiState
import minebex.ui.LayoutUiStateContent
import minebex.ui.LayoutUiStateEmpty
import minebex.ui.LayoutUiStateLoading
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import holder.ViewSet
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template

class LayoutMenuView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val views: ViewSet

    /**
     * Both controllers are lazy but first touched in init, so they exist once construction
     * finishes.
     */
    private val ratioEpoxyController by lazy { MineBexRatioEpoxyController() }
    private val layoutEpoxyController by lazy { MineBexLayoutEpoxyController() }

    /**
     * This property has no backing field: reads and writes go straight to the template controller,
     * and each write rebuilds its models.
     */
    private var templates: List<Template>
        get() = layoutEpoxyController.templates
        set(value) {
            layoutEpoxyController.templates = value
        }

    var callbacks: Engine? = null

    init {

        LayoutInflater.from(context).inflate(
            R.layout.collage_layout_menu,
            this
        )

        val layoutRecyclerViewLayouts = ViewBindings.findChildViewById<EpoxyRecyclerView>(this, R.id.layoutRecyclerViewLayouts) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutRecyclerViewLayouts))
        )

        val layoutRecyclerViewRatios = ViewBindings.findChildViewById<EpoxyRecyclerView>(this, R.id.layoutRecyclerViewRatios) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutRecyclerViewRatios))
        )

        val layoutNoItem = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layoutNoItem) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutNoItem))
        )

        val buttonTryAgain = ViewBindings.findChildViewById<MaterialButton>(this, R.id.buttonTryAgain) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.buttonTryAgain))
        )

        val layoutLoading = ViewBindings.findChildViewById<FrameLayout>(this, R.id.layoutLoading) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutLoading))
        )

        val layoutError = ViewBindings.findChildViewById<LinearLayout>(this, R.id.layoutError) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layoutError))
        )

        // The slot order matters: setTemplateUiState reads every slot by position
        // and casts them to these exact types.
        val viewSet = ViewSet()
        viewSet.first = layoutRecyclerViewLayouts
        viewSet.second = layoutNoItem
        viewSet.third = layoutLoading
        viewSet.fourth = layoutError
        views = viewSet

        orientation = VERTICAL

        ratioEpoxyController.callback = RatioCallbackImpl(this)
        layoutRecyclerViewRatios.setItemSpacingDp(12)
        layoutRecyclerViewRatios.setController(ratioEpoxyController)
        // Assigning items rebuilds the ratio models so that they list every MineBexRatioItem
        // entry. The ratio row is filled from here on, while the template list stays empty until a
        // content state arrives.
        ratioEpoxyController.items = MineBexRatioItem.entries

        layoutEpoxyController.callbacks = LayoutCallbackImpl(this)
        layoutRecyclerViewLayouts.setItemSpacingDp(12)
        layoutRecyclerViewLayouts.setController(layoutEpoxyController)

        buttonTryAgain.setOnClickListener(
            ClickImpl(this, 26)
        )

    }

    /**
     * Both writes rebuild their controllers, so every template card is rebuilt with the new
     * ratio's direction.
     */
    fun setSelectedRatioItem(ratioItem: MineBexRatioItem) {
        ratioEpoxyController.selectedItem = ratioItem
        layoutEpoxyController.direction = ratioItem.info
    }

    fun setSelectedTemplate(template: Template?) {
        // Selection is matched by equality against each template during the build. A null value,
        // or a template that is not in the list, leaves every card unselected.
        layoutEpoxyController.selectedTemplate = template
    }

    fun setTemplateUiState(uiState: LayoutUiState) {
        // Each branch shows exactly one view and hides the other three, so the last state applied
        // decides what is visible.
        when (uiState) {
            is LayoutUiStateLoading -> {
                (views.second as LinearLayout).visibility = View.GONE
                (views.third as FrameLayout).visibility = View.VISIBLE
                (views.fourth as LinearLayout).visibility = View.GONE
                (views.first as EpoxyRecyclerView).visibility = View.GONE
            }

            LayoutUiStateEmpty -> {
                (views.second as LinearLayout).visibility = View.VISIBLE
                (views.third as FrameLayout).visibility = View.GONE
                (views.fourth as LinearLayout).visibility = View.GONE
                (views.first as EpoxyRecyclerView).visibility = View.GONE
            }

            is LayoutUiStateContent -> {
                (views.second as LinearLayout).visibility = View.GONE
                (views.third as FrameLayout).visibility = View.GONE
                (views.fourth as LinearLayout).visibility = View.GONE
                (views.first as EpoxyRecyclerView).visibility = View.VISIBLE
                // Templates are replaced only in the content state. Loading and empty leave the
                // previous list in the controller, only hidden.
                templates = uiState.templates
            }
        }
    }

}
