/*
 * Builds objects for a Koin dependency graph. Each DefinitionFactory instance is a two-argument
 * function whose fixed index picks one builder, and the caller passes a scope and a parameters
 * holder. For indices 0 to 28, the arguments are cast to Scope and ParametersHolder. The chosen
 * builder then resolves its dependencies from the scope by class, with no qualifier and no
 * parameters, and calls one constructor. None of those builders reads the parameters holder, and
 * nothing is cached here, so every call builds a new object from whatever the scope returns.
 */
package app.di

import org.koin.core.scope.Scope as c_2
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidApplication
import ads.AdsManager
import analytics.Analytics
import analytics.AnalyticsSink
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.account.AccountRepository
import app.account.AiArtRepository
import app.account.BillingManager
import app.account.Config
import app.account.EraseRepository
import app.account.ImageProcessor
import app.account.ImageUtils
import app.account.MediaRepository
import app.account.ProStatusStore
import app.account.SelectiveEditSegmenter
import app.account.SettingsDaoHolder
import app.auth.IxveLioApi
import app.editor.EditorViewModel
import app.editor.NavigationStacks
import app.dispatch.ServiceDispatcher
import app.files.FileRepository
import app.enhance.EnhanceImageViewModel
import app.erase.RemoveObjectViewModel
import app.navigation.SplashViewModel
import app.melvovan.cache.TemplateRepository2
import app.core.AppPreferences
import app.data.EditRepository
import app.subscription.SubscriptionViewModel
import background.BackgroundPreviewViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel as BackgroundViewModel
import base.BaseViewModel
import command.ImageCommand
import app.core.AppDispatchers as Dispatchers
import editor.EditorControlsViewModel
import coil.ImageLoader
import export.ExportRepository
import export.settings.ExportSettings
import kotlin.jvm.functions.Function2
import gallery.SaveToGalleryViewModel
import home.CollectionViewModel
import Xd.HomeViewModel
import org.koin.core.parameter.ParametersHolder as InjectParams
import merge.MergeCoordinator
import minebex.ui.CollageViewModel
import processing.ProcessingViewModel
import removebg.RemoveBgViewModel
import smartfill.SmartFillViewModel
import ixvelio.app.remove.screen.aiart.AiArtViewModel
import ixvelio.app.remove.screen.aihair.AiHairViewModel
import ixvelio.app.remove.screen.blurbg.BlurBgProcessor
import ixvelio.app.remove.screen.blurbg.EraseUiState
import ixvelio.app.remove.screen.crop.CropViewModel
import ixvelio.app.remove.screen.editor.addtext.AddTextViewModel
import ixvelio.app.remove.screen.selective.SelectiveEditViewModel
import stream.FramedStream
import textfill.TextFillViewModel
import org.koin.core.parameter.ParametersHolder as a_2

/**
 * Implementing Function2<Any, Any, Any> lets one class stand in for many definition lambdas. The
 * index is set at construction and is the only state, and invoke never changes it, so a given
 * instance always runs the same builder.
 */
class DefinitionFactory(val index: Int) : Function2<Any, Any, Any> {
    // The index selects which dependency definition this instance builds.
    override fun invoke(p1: Any, p2: Any): Any {
        // Index n calls invoke(n + 1). For example, index 4 runs invoke5 and returns a new
        // Analytics, and index 28 runs invoke29. The casts run before the builder is entered, so
        // arguments that are not a Scope and a ParametersHolder throw ClassCastException before
        // any lookup happens.
        return when (index) {
            0 -> invoke1(p1 as c_2, p2 as a_2)
            1 -> invoke2(p1 as c_2, p2 as a_2)
            2 -> invoke3(p1 as c_2, p2 as a_2)
            3 -> invoke4(p1 as c_2, p2 as a_2)
            4 -> invoke5(p1 as c_2, p2 as a_2)
            5 -> invoke6(p1 as c_2, p2 as a_2)
            6 -> invoke7(p1 as c_2, p2 as a_2)
            7 -> invoke8(p1 as c_2, p2 as a_2)
            8 -> invoke9(p1 as c_2, p2 as a_2)
            9 -> invoke10(p1 as c_2, p2 as a_2)
            10 -> invoke11(p1 as c_2, p2 as a_2)
            11 -> invoke12(p1 as c_2, p2 as a_2)
            12 -> invoke13(p1 as c_2, p2 as a_2)
            13 -> invoke14(p1 as c_2, p2 as a_2)
            14 -> invoke15(p1 as c_2, p2 as a_2)
            15 -> invoke16(p1 as c_2, p2 as a_2)
            16 -> invoke17(p1 as c_2, p2 as a_2)
            17 -> invoke18(p1 as c_2, p2 as a_2)
            18 -> invoke19(p1 as c_2, p2 as a_2)
            19 -> invoke20(p1 as c_2, p2 as a_2)
            20 -> invoke21(p1 as c_2, p2 as a_2)
            21 -> invoke22(p1 as c_2, p2 as a_2)
            22 -> invoke23(p1 as c_2, p2 as a_2)
            23 -> invoke24(p1 as c_2, p2 as a_2)
            24 -> invoke25(p1 as c_2, p2 as a_2)
            25 -> invoke26(p1 as c_2, p2 as a_2)
            26 -> invoke27(p1 as c_2, p2 as a_2)
            27 -> invoke28(p1 as c_2, p2 as a_2)
            // Index 28 is the last scope-based builder. Every other value, including negatives and
            // anything above 28, goes to invoke30, which needs a Boolean first argument instead of
            // a scope.
            28 -> invoke29(p1 as c_2, p2 as a_2)
            else -> invoke30(p1 as Boolean, p2 as InjectParams)
        }
    }

    /**
     * Resolves the four dependencies that most builders here share, in argument order: ImageUtils,
     * BillingManager, the Android context and IxveLioApi. If the scope has no definition for a
     * type, that lookup fails and so does this build.
     */
    private fun invoke1(p1: c_2, p2: a_2): BackgroundPreviewViewModel = BackgroundPreviewViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * Resolves into locals before constructing, so the lookups run in the order of the locals
     * below, not in the constructor's order.
     */
    private fun invoke2(p1: c_2, p2: a_2): BackgroundViewModel {
        val imageUtils = p1.get(ImageUtils::class, null, null) as ImageUtils
        val billingManager = p1.get(BillingManager::class, null, null) as BillingManager
        val context = p1.androidContext()
        val ixveLioApi = p1.get(IxveLioApi::class, null, null) as IxveLioApi
        // SavedStateHandle is looked up by type like any other dependency, so this builder only
        // works in a scope that can supply one.
        val savedStateHandle = p1.get(SavedStateHandle::class, null, null) as SavedStateHandle
        // The constructor takes the values as context, savedStateHandle, ixveLioApi, imageUtils,
        // billingManager, which differs from the resolution order. When editing, match each
        // argument to its constructor parameter rather than to the lookup order.
        return BackgroundViewModel(context, savedStateHandle, ixveLioApi, imageUtils, billingManager)
    }

    /**
     * Adds EraseRepository, ImageProcessor, SavedStateHandle and the type imported as Dispatchers
     * after the shared four, in that order. Eight constructor arguments in total.
     */
    private fun invoke3(p1: c_2, p2: a_2): RemoveObjectViewModel = RemoveObjectViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(EraseRepository::class, null, null) as EraseRepository,
        p1.get(ImageProcessor::class, null, null) as ImageProcessor,
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(Dispatchers::class, null, null) as Dispatchers
    )

    /**
     * Needs no lookups, so each call returns a fresh NavigationStacks. Index 5 resolves
     * NavigationStacks from the scope when building EditorViewModel.
     */
    private fun invoke4(p1: c_2, p2: a_2): NavigationStacks = NavigationStacks()

    /**
     * Takes IxveLioApi, AnalyticsSink and ImageUtils, with no context. This is
     * analytics.Analytics, the type index 5 resolves. Index 27 looks up app.account.Analytics,
     * which is a separate class.
     */
    private fun invoke5(p1: c_2, p2: a_2): Analytics = Analytics(
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(AnalyticsSink::class, null, null) as AnalyticsSink,
        p1.get(ImageUtils::class, null, null) as ImageUtils
    )

    /**
     * Has the longest argument list in this class, eleven values. It takes no ImageUtils, and it
     * puts SavedStateHandle first and the context fourth. NavigationStacks and Analytics are
     * resolved from the scope, and indices 3 and 4 are builders for those types.
     */
    private fun invoke6(p1: c_2, p2: a_2): EditorViewModel = EditorViewModel(
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(Analytics::class, null, null) as Analytics,
        p1.get(NavigationStacks::class, null, null) as NavigationStacks,
        p1.get(SettingsDaoHolder::class, null, null) as SettingsDaoHolder,
        p1.get(EraseRepository::class, null, null) as EraseRepository,
        p1.get(TemplateRepository2::class, null, null) as TemplateRepository2,
        p1.get(ServiceDispatcher::class, null, null) as ServiceDispatcher,
        p1.get(FileRepository::class, null, null) as FileRepository
    )

    /**
     * Takes the same four shared dependencies in the same order as index 0, and nothing else.
     */
    private fun invoke7(p1: c_2, p2: a_2): ProcessingViewModel = ProcessingViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * Same four-argument pattern as index 6. Only the constructed type differs.
     */
    private fun invoke8(p1: c_2, p2: a_2): TextFillViewModel = TextFillViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * Takes a single AccountRepository and no context. Index 9 builds ImageCommand from the same
     * one lookup.
     */
    private fun invoke9(p1: c_2, p2: a_2): MergeCoordinator =
        MergeCoordinator(p1.get(AccountRepository::class, null, null) as AccountRepository)

    /**
     * Each call constructs a new ImageCommand around the AccountRepository that the scope returns.
     */
    private fun invoke10(p1: c_2, p2: a_2): ImageCommand =
        ImageCommand(p1.get(AccountRepository::class, null, null) as AccountRepository)

    /**
     * Uses the shared four in the usual order: ImageUtils, BillingManager, context, IxveLioApi.
     */
    private fun invoke11(p1: c_2, p2: a_2): CropViewModel = CropViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * Its only input is the SavedStateHandle from the scope. There is no context, billing or API
     * dependency.
     */
    private fun invoke12(p1: c_2, p2: a_2): AddTextViewModel =
        AddTextViewModel(p1.get(SavedStateHandle::class, null, null) as SavedStateHandle)

    /**
     * Although FramedStream is not a view model type by name, it is built from the same four
     * shared dependencies as the view model builders.
     */
    private fun invoke13(p1: c_2, p2: a_2): FramedStream = FramedStream(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * SavedStateHandle comes first here, then the shared four, then SettingsDaoHolder and the
     * Dispatchers type. The constructor order matches the lookup order.
     */
    private fun invoke14(p1: c_2, p2: a_2): CollageViewModel = CollageViewModel(
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(SettingsDaoHolder::class, null, null) as SettingsDaoHolder,
        p1.get(Dispatchers::class, null, null) as Dispatchers
    )

    /**
     * The third argument comes from p1.androidApplication() and is typed as Application, not
     * Context. Index 23 uses the same source.
     */
    private fun invoke15(p1: c_2, p2: a_2): SmartFillViewModel {
        val imageUtils = p1.get(ImageUtils::class, null, null) as ImageUtils
        val billingManager = p1.get(BillingManager::class, null, null) as BillingManager
        val application: Application = p1.androidApplication()
        val ixveLioApi = p1.get(IxveLioApi::class, null, null) as IxveLioApi
        // The constructor order matches the lookup order, with the Application in the third slot
        // where the other builders pass a Context.
        return SmartFillViewModel(imageUtils, billingManager, application, ixveLioApi)
    }

    /**
     * Puts ExportRepository, ExportSettings and SavedStateHandle before the shared four, which
     * come last in their usual order.
     */
    private fun invoke16(p1: c_2, p2: a_2): RemoveBgViewModel = RemoveBgViewModel(
        p1.get(ExportRepository::class, null, null) as ExportRepository,
        p1.get(ExportSettings::class, null, null) as ExportSettings,
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    /**
     * BlurBgProcessor is resolved from the scope, and index 17 is a builder for that type.
     * Resolving it runs whatever definition the scope has registered for BlurBgProcessor.
     */
    private fun invoke17(p1: c_2, p2: a_2): EraseUiState = EraseUiState(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(ProStatusStore::class, null, null) as ProStatusStore,
        p1.get(BlurBgProcessor::class, null, null) as BlurBgProcessor
    )

    /**
     * This builder's only input is the context from p1.androidContext(). No other definition is looked up.
     */
    private fun invoke18(p1: c_2, p2: a_2): BlurBgProcessor = BlurBgProcessor(p1.androidContext())

    /**
     * The instance is initialized here, before it is returned. A caller gets a view model whose
     * refreshSubscription() has already run, typed only as BaseViewModel.
     */
    private fun invoke19(p1: c_2, p2: a_2): BaseViewModel {
        // Bound to a local so that a call can run on it before it is returned.
        val viewModel: BaseViewModel = BaseViewModel(
            p1.get(ImageUtils::class, null, null) as ImageUtils,
            p1.get(BillingManager::class, null, null) as BillingManager,
            p1.androidContext(),
            p1.get(IxveLioApi::class, null, null) as IxveLioApi
        )
        // If refreshSubscription throws, the new instance is dropped and the exception propagates
        // out of invoke, so the resolution fails.
        viewModel.refreshSubscription()
        return viewModel
    }

    /**
     * Uses the same lookups, in the same order and with the same constructor, as index 16. Both
     * indices yield equally built EraseUiState objects.
     */
    private fun invoke20(p1: c_2, p2: a_2): EraseUiState = EraseUiState(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(ProStatusStore::class, null, null) as ProStatusStore,
        p1.get(BlurBgProcessor::class, null, null) as BlurBgProcessor
    )

    /**
     * Appends SelectiveEditSegmenter and then SavedStateHandle to the shared four.
     */
    private fun invoke21(p1: c_2, p2: a_2): SelectiveEditViewModel = SelectiveEditViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(SelectiveEditSegmenter::class, null, null) as SelectiveEditSegmenter,
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle
    )

    /**
     * The Context is resolved by type through p1.get here, not through p1.androidContext() as in
     * most other builders. Indices 22 and 24 follow this pattern too.
     */
    private fun invoke22(p1: c_2, p2: a_2): EnhanceImageViewModel = EnhanceImageViewModel(
        p1.get(app.data.ImageProcessor::class, null, null) as app.data.ImageProcessor,
        p1.get(EditRepository::class, null, null) as EditRepository,
        p1.get(Context::class, null, null) as Context,
        p1.get(AppPreferences::class, null, null) as AppPreferences,
        p1.get(ImageLoader::class, null, null) as ImageLoader
    )

    /**
     * The shared four appear in their usual order. Only the context source differs, since it is
     * looked up by type.
     */
    private fun invoke23(p1: c_2, p2: a_2): HomeViewModel = HomeViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.get(Context::class, null, null) as Context,
        p1.get(IxveLioApi::class, null, null) as IxveLioApi
    )

    private fun invoke24(p1: c_2, p2: a_2): CollectionViewModel {
        val imageUtils = p1.get(ImageUtils::class, null, null) as ImageUtils
        val billingManager = p1.get(BillingManager::class, null, null) as BillingManager
        val application: Application = p1.androidApplication()
        val ixveLioApi = p1.get(IxveLioApi::class, null, null) as IxveLioApi
        val mediaRepository = p1.get(MediaRepository::class, null, null) as MediaRepository
        // The constructor order matches the lookup order, with MediaRepository added last.
        return CollectionViewModel(imageUtils, billingManager, application, ixveLioApi, mediaRepository)
    }

    private fun invoke25(p1: c_2, p2: a_2): SaveToGalleryViewModel {
        val imageUtils = p1.get(ImageUtils::class, null, null) as ImageUtils
        val billingManager = p1.get(BillingManager::class, null, null) as BillingManager
        val context = p1.get(Context::class, null, null) as Context
        val ixveLioApi = p1.get(IxveLioApi::class, null, null) as IxveLioApi
        val mediaRepository = p1.get(MediaRepository::class, null, null) as MediaRepository
        // The constructor order differs from resolution: context, ixveLioApi, imageUtils,
        // mediaRepository, billingManager. Keep the arguments matched by type when changing either
        // list.
        return SaveToGalleryViewModel(context, ixveLioApi, imageUtils, mediaRepository, billingManager)
    }

    /**
     * The shared four are followed by SavedStateHandle and then the Dispatchers type.
     */
    private fun invoke26(p1: c_2, p2: a_2): AiHairViewModel = AiHairViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(Dispatchers::class, null, null) as Dispatchers
    )

    /**
     * Like index 25, but with AiArtRepository inserted before SavedStateHandle and the Dispatchers
     * type.
     */
    private fun invoke27(p1: c_2, p2: a_2): AiArtViewModel = AiArtViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(AiArtRepository::class, null, null) as AiArtRepository,
        p1.get(SavedStateHandle::class, null, null) as SavedStateHandle,
        p1.get(Dispatchers::class, null, null) as Dispatchers
    )

    /**
     * Besides the shared four, this builder needs Analytics, AdsManager and AccountRepository. Each
     * is resolved by type.
     */
    private fun invoke28(p1: c_2, p2: a_2): SplashViewModel = SplashViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(app.account.Analytics::class, null, null) as app.account.Analytics,
        p1.get(AdsManager::class, null, null) as AdsManager,
        p1.get(AccountRepository::class, null, null) as AccountRepository
    )

    /**
     * Adds ProStatusStore after the shared four. Indices 16 and 19 resolve the same store for
     * EraseUiState.
     */
    private fun invoke29(p1: c_2, p2: a_2): EditorControlsViewModel = EditorControlsViewModel(
        p1.get(ImageUtils::class, null, null) as ImageUtils,
        p1.get(BillingManager::class, null, null) as BillingManager,
        p1.androidContext(),
        p1.get(IxveLioApi::class, null, null) as IxveLioApi,
        p1.get(ProStatusStore::class, null, null) as ProStatusStore
    )

    // Passes the flag through unchanged; the second argument is only type-checked.
    private fun invoke30(p1: Boolean, p2: InjectParams): Boolean {
        // Reached only for index values outside 0 to 28. The flag comes back without any scope
        // lookup, and invoke hands it on as Any.
        return p1
    }
}
