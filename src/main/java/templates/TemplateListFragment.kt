/*
 * Base screen for a template list. It observes the view model's templatesState and opens a
 * template in the editor when the user picks one. Templates that need a custom size first show a
 * size dialog, and its result is handled by TemplateSizeResultListener. Editor results come back
 * through the mode-1 launcher, and a returned uri is handed to the host activity.
 */
package templates

import app.compose.layout.ActionLambda
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import app.subscription.BaseFragment
import app.subscription.SubscriptionViewModel
import common.UriReceiver
import app.dialog.CustomSizeDialogFragment
import extensions.collectInLifecycle
import intents.EditorIntents
import listeners.TemplateSizeResultListener
import mappers.CategoryMapper
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class TemplateListFragment : BaseFragment() {
    open val viewModel: TemplateListViewModel by viewModel()

    /**
     * This is registered as a field initializer, so it exists before the fragment is created, as
     * AndroidX requires. Mode 1 sends OK results to openEditorWithUri.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultHandler(this, 1)
    )

    override fun getViewModel(): SubscriptionViewModel = viewModel

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.templatesState.collectInLifecycle(
            viewLifecycleOwner,
            ActionLambda(this, 14)
        )
    }

    override fun onInitialize() {
        initViews()
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 0))
    }

    open fun openEditorWithUri(data: Intent?) {
        // Returns silently when there is no "uri" extra or the host activity is not a UriReceiver.
        val uri = data?.getParcelableExtra<Uri>("uri") ?: return
        val activity = activity as? UriReceiver ?: return
        activity.receiveUri(uri, "remove_background")
    }


    /**
     * The result listener is set before the dialog is shown, so the size result is delivered under
     * the "CustomSizeDialogFragment" key. Other templates open directly with no tutorial and no
     * single-top flag.
     */
    fun onTemplateClicked(itemState: Template) = if (CategoryMapper.requiresCustomSize(itemState)) {
        childFragmentManager.setFragmentResultListener(
            "CustomSizeDialogFragment", viewLifecycleOwner,
            TemplateSizeResultListener(9, this, itemState)
        )
        CustomSizeDialogFragment.Companion.newInstance("TEMPLATE").show(childFragmentManager, null)
    } else openTemplateEditor(itemState, false, false)

    abstract fun showTemplates(templates: List<MelvoVanHomeTemplateCategory>)

    open fun openTemplateEditor(templItem: Template, showTutorial: Boolean, singleTop: Boolean) {
        val content = requireContext()
        val intent = EditorIntents.create(content, templItem, showTutorial, singleTop)
        // The editor's result comes back to openEditorWithUri through the mode-1 ResultHandler.
        launcher.launch(intent)
    }

    /** Leaves the template list. */
    abstract fun closeScreen()
}
