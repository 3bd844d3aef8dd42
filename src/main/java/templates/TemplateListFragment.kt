package templates

import app.compose.layout.ActionLambda
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Z_2
import base.BaseFragment
import app.subscription.SubscriptionViewModel
import common.UriReceiver
import app.dialog.CustomSizeDialogFragment
import factories.ViewModelLazyInitializer
import flows.FlowUtils
import intents.EditorIntents
import listeners.TemplateSizeResultListener
import mappers.CategoryMapper
import providers.ImageCommand
import ixvelio.app.remove.melvovan.data.template.Template

abstract class TemplateListFragment : BaseFragment() {
    open val viewModel: TemplateListViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(24, this, ImageCommand(this, 4))
    )

    /**
     * Registered during construction. Results come back to ResultHandler mode 1, which forwards
     * them to openEditorWithUri.
     */
    val launcher = registerForActivityResult(
        Z_2(2),
        ResultHandler(this, 1)
    )

    override fun provideViewModel(): SubscriptionViewModel = viewModel

    override fun bindViewModel() {
        super.bindViewModel()
        FlowUtils.collectWithLifecycle(
            viewModel.templatesState,
            viewLifecycleOwner,
            ActionLambda(this, 14)
        )
    }

    override fun onInitialize() {
        initViews()
        registerForActivityResult(Z_2(2), ResultHandler(this, 0))
    }

    open fun openEditorWithUri(data: Intent?) {
        // Does nothing if the result carries no "uri" extra or the host activity is not a
        // UriReceiver.
        val uri = data?.getParcelableExtra<Uri>("uri") ?: return
        val activity = activity as? UriReceiver ?: return
        activity.receiveUri(uri, "remove_background")
    }


    /**
     * Templates that need a custom size show the dialog first. The listener is set before show so
     * the "CustomSizeDialogFragment" result is caught. It is tied to the view lifecycle.
     */
    fun onTemplateClicked(itemState: Template) = if (CategoryMapper.requiresCustomSize(itemState)) {
        childFragmentManager.setFragmentResultListener(
            "CustomSizeDialogFragment", viewLifecycleOwner,
            TemplateSizeResultListener(9, this, itemState)
        )
        CustomSizeDialogFragment.Companion.newInstance("TEMPLATE").show(childFragmentManager, null)
    } else openTemplateEditor(itemState, false, false)

    abstract fun showTemplates(templates: List<Template>)

    open fun openTemplateEditor(templItem: Template, showTutorial: Boolean, singleTop: Boolean) {
        val content = requireContext()
        val intent = EditorIntents.create(content, templItem, showTutorial, singleTop)
        // The editor's result returns through launcher, not through the launcher registered in
        // onInitialize.
        launcher.launch(intent)
    }
}
