package app.di

import Ad.c_2
import Qb.o_2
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
import app.enhance.EnhanceImageViewModel
import app.erase.RemoveObjectViewModel
import app.navigation.SplashViewModel
import app.melvovan.cache.TemplateRepository2
import app.subscription.SubscriptionViewModel
import background.BackgroundPreviewViewModel
import background.BackgroundViewModel
import base.BaseViewModel
import command.ImageCommand
import concurrency.Dispatchers
import editor.EditorControlsViewModel
import engine.EnhanceEngine
import export.data.ExportRepository
import export.settings.ExportSettings
import functions2.SuspendFunction2
import gallery.SaveToGalleryViewModel
import home.CollectionViewModel
import home.HomeViewModel
import inject.InjectParams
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
import xd.a_2

class DefinitionFactory(val index: Int) : SuspendFunction2<Any, Any, Any> {
    // The index selects which dependency definition this instance builds.
    override fun invoke(p1: Any, p2: Any): Any {
        // Each index n calls invoke(n+1), so 0 builds BackgroundPreviewViewModel and 28 builds
        // EditorControlsViewModel. The casts run before any builder, so arguments of the wrong
        // types throw ClassCastException and nothing is built.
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
            // Index 28 is the last builder. Every other value, including negative ones and 29 or
            // more, falls to the else branch. That branch expects a Boolean and an InjectParams
            // instead of c_2 and a_2.
            28 -> invoke29(p1 as c_2, p2 as a_2)
            else -> invoke30(p1 as Boolean, p2 as InjectParams)
        }
    }

    private fun invoke1(p1: c_2, p2: a_2): BackgroundPreviewViewModel = BackgroundPreviewViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    /**
     * Lookups run in the order of the locals, which differs from the constructor's parameter
     * order. The context goes first and the billing manager last, so the order of lookups can
     * change independently of the argument order.
     */
    private fun invoke2(p1: c_2, p2: a_2): BackgroundViewModel {
        val imageUtils = p1.a(null, ImageUtils::class, null) as ImageUtils
        val billingManager = p1.a(null, BillingManager::class, null) as BillingManager
        val context = o_2.h(p1)
        val ixveLioApi = p1.a(null, IxveLioApi::class, null) as IxveLioApi
        val savedStateHandle = p1.a(null, SavedStateHandle::class, null) as SavedStateHandle
        return BackgroundViewModel(context, savedStateHandle, ixveLioApi, imageUtils, billingManager)
    }

    private fun invoke3(p1: c_2, p2: a_2): RemoveObjectViewModel = RemoveObjectViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, EraseRepository::class, null) as EraseRepository,
        p1.a(null, ImageProcessor::class, null) as ImageProcessor,
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, Dispatchers::class, null) as Dispatchers
    )

    /**
     * This builder takes no dependencies, and every call returns a new NavigationStacks.
     * EditorViewModel at index 5 resolves it by type.
     */
    private fun invoke4(p1: c_2, p2: a_2): NavigationStacks = NavigationStacks()

    private fun invoke5(p1: c_2, p2: a_2): Analytics = Analytics(
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, AnalyticsSink::class, null) as AnalyticsSink,
        p1.a(null, ImageUtils::class, null) as ImageUtils
    )

    /**
     * Analytics is resolved by type, so whatever definition supplies Analytics must be resolvable
     * when this builder runs. In this table, that is index 4.
     */
    private fun invoke6(p1: c_2, p2: a_2): EditorViewModel = EditorViewModel(
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, NavigationStacks::class, null) as NavigationStacks,
        p1.a(null, TemplateRepository2::class, null) as TemplateRepository2,
        p1.a(null, EraseRepository::class, null) as EraseRepository,
        p1.a(null, SettingsDaoHolder::class, null) as SettingsDaoHolder,
        p1.a(null, Dispatchers::class, null) as Dispatchers,
        p1.a(null, Analytics::class, null) as Analytics
    )

    private fun invoke7(p1: c_2, p2: a_2): ProcessingViewModel = ProcessingViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    private fun invoke8(p1: c_2, p2: a_2): TextFillViewModel = TextFillViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    /**
     * This builder has only one dependency: the AccountRepository resolved by type. ImageCommand
     * at index 9 is wired the same way.
     */
    private fun invoke9(p1: c_2, p2: a_2): MergeCoordinator =
        MergeCoordinator(p1.a(null, AccountRepository::class, null) as AccountRepository)

    private fun invoke10(p1: c_2, p2: a_2): ImageCommand =
        ImageCommand(p1.a(null, AccountRepository::class, null) as AccountRepository)

    private fun invoke11(p1: c_2, p2: a_2): CropViewModel = CropViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    private fun invoke12(p1: c_2, p2: a_2): AddTextViewModel =
        AddTextViewModel(p1.a(null, SavedStateHandle::class, null) as SavedStateHandle)

    private fun invoke13(p1: c_2, p2: a_2): FramedStream = FramedStream(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    private fun invoke14(p1: c_2, p2: a_2): CollageViewModel = CollageViewModel(
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, SettingsDaoHolder::class, null) as SettingsDaoHolder,
        p1.a(null, Dispatchers::class, null) as Dispatchers
    )

    /**
     * The third argument comes from o_2.g(p1) and is typed as Application, not Context. Index 23
     * uses the same source.
     */
    private fun invoke15(p1: c_2, p2: a_2): SmartFillViewModel {
        val imageUtils = p1.a(null, ImageUtils::class, null) as ImageUtils
        val billingManager = p1.a(null, BillingManager::class, null) as BillingManager
        val application: Application = o_2.g(p1)
        val ixveLioApi = p1.a(null, IxveLioApi::class, null) as IxveLioApi
        return SmartFillViewModel(imageUtils, billingManager, application, ixveLioApi)
    }

    /**
     * The export repository and settings come first in the parameter list. The shared image,
     * billing, context and API dependencies follow them.
     */
    private fun invoke16(p1: c_2, p2: a_2): RemoveBgViewModel = RemoveBgViewModel(
        p1.a(null, ExportRepository::class, null) as ExportRepository,
        p1.a(null, ExportSettings::class, null) as ExportSettings,
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    /**
     * BlurBgProcessor is resolved by type. Index 17 builds one from the context alone.
     */
    private fun invoke17(p1: c_2, p2: a_2): EraseUiState = EraseUiState(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, ProStatusStore::class, null) as ProStatusStore,
        p1.a(null, BlurBgProcessor::class, null) as BlurBgProcessor
    )

    /**
     * This builder's only input is the context from o_2.h(p1). No other definition is looked up.
     */
    private fun invoke18(p1: c_2, p2: a_2): BlurBgProcessor = BlurBgProcessor(o_2.h(p1))

    /**
     * The instance is initialized here, before it is returned. A caller gets a SplashViewModel
     * whose initialize() has already run, typed only as BaseViewModel.
     */
    private fun invoke19(p1: c_2, p2: a_2): BaseViewModel {
        val viewModel: BaseViewModel = SplashViewModel(
            p1.a(null, ImageUtils::class, null) as ImageUtils,
            p1.a(null, BillingManager::class, null) as BillingManager,
            o_2.h(p1),
            p1.a(null, IxveLioApi::class, null) as IxveLioApi
        )
        viewModel.initialize()
        return viewModel
    }

    /**
     * This builds EraseUiState exactly as index 16 does, from the same six dependencies. The two
     * indices return separate instances with identical wiring.
     */
    private fun invoke20(p1: c_2, p2: a_2): EraseUiState = EraseUiState(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, ProStatusStore::class, null) as ProStatusStore,
        p1.a(null, BlurBgProcessor::class, null) as BlurBgProcessor
    )

    private fun invoke21(p1: c_2, p2: a_2): SelectiveEditViewModel = SelectiveEditViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, SelectiveEditSegmenter::class, null) as SelectiveEditSegmenter,
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle
    )

    /**
     * The Context is resolved by type through p1.a here, not through o_2.h(p1) as in most other
     * builders. Indices 22 and 24 follow this pattern too.
     */
    private fun invoke22(p1: c_2, p2: a_2): EnhanceImageViewModel = EnhanceImageViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        p1.a(null, Context::class, null) as Context,
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, EnhanceEngine::class, null) as EnhanceEngine
    )

    private fun invoke23(p1: c_2, p2: a_2): HomeViewModel = HomeViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        p1.a(null, Context::class, null) as Context,
        p1.a(null, IxveLioApi::class, null) as IxveLioApi
    )

    /**
     * The lookup order matches the constructor order here. MediaRepository is the only dependency
     * beyond the shared four.
     */
    private fun invoke24(p1: c_2, p2: a_2): CollectionViewModel {
        val imageUtils = p1.a(null, ImageUtils::class, null) as ImageUtils
        val billingManager = p1.a(null, BillingManager::class, null) as BillingManager
        val application: Application = o_2.g(p1)
        val ixveLioApi = p1.a(null, IxveLioApi::class, null) as IxveLioApi
        val mediaRepository = p1.a(null, MediaRepository::class, null) as MediaRepository
        return CollectionViewModel(imageUtils, billingManager, application, ixveLioApi, mediaRepository)
    }

    /**
     * The locals are resolved in one order and passed in another. The constructor takes context,
     * api, image utils, media repository, then billing manager.
     */
    private fun invoke25(p1: c_2, p2: a_2): SaveToGalleryViewModel {
        val imageUtils = p1.a(null, ImageUtils::class, null) as ImageUtils
        val billingManager = p1.a(null, BillingManager::class, null) as BillingManager
        val context = p1.a(null, Context::class, null) as Context
        val ixveLioApi = p1.a(null, IxveLioApi::class, null) as IxveLioApi
        val mediaRepository = p1.a(null, MediaRepository::class, null) as MediaRepository
        return SaveToGalleryViewModel(context, ixveLioApi, imageUtils, mediaRepository, billingManager)
    }

    private fun invoke26(p1: c_2, p2: a_2): AiHairViewModel = AiHairViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, Dispatchers::class, null) as Dispatchers
    )

    private fun invoke27(p1: c_2, p2: a_2): AiArtViewModel = AiArtViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, AiArtRepository::class, null) as AiArtRepository,
        p1.a(null, SavedStateHandle::class, null) as SavedStateHandle,
        p1.a(null, Dispatchers::class, null) as Dispatchers
    )

    /**
     * Besides the shared four, this builder needs Config, AdsManager and AccountRepository. Each
     * is resolved by type.
     */
    private fun invoke28(p1: c_2, p2: a_2): SubscriptionViewModel = SubscriptionViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, Config::class, null) as Config,
        p1.a(null, AdsManager::class, null) as AdsManager,
        p1.a(null, AccountRepository::class, null) as AccountRepository
    )

    private fun invoke29(p1: c_2, p2: a_2): EditorControlsViewModel = EditorControlsViewModel(
        p1.a(null, ImageUtils::class, null) as ImageUtils,
        p1.a(null, BillingManager::class, null) as BillingManager,
        o_2.h(p1),
        p1.a(null, IxveLioApi::class, null) as IxveLioApi,
        p1.a(null, ProStatusStore::class, null) as ProStatusStore
    )

    // Passes the flag through unchanged; the second argument is only type-checked.
    private fun invoke30(p1: Boolean, p2: InjectParams): Boolean {
        return p1
    }
}
