/*
 * Supplies Koin with the code that builds each view model, plus a few repositories and helpers,
 * picking what to build from one integer chosen when the factory is created. Koin defines a
 * definition as a function of a Scope receiver and a ParametersHolder, and Kotlin treats that as
 * interchangeable with the two-argument function type implemented here, so an instance can be
 * registered wherever Koin expects a definition lambda. Each time Koin calls invoke, one branch
 * pulls its dependencies from the scope by type and runs one constructor. Nothing is stored
 * between calls except index.
 */
package app.di

import ads.AdsManager
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import templates.BackgroundViewModel
import analytics.Analytics
import app.account.BillingManager
import app.account.Config
import app.account.ImageProcessor
import app.account.ImageUtils
import app.account.MediaRepository
import app.account.MediaStoreQueries
import ixvelio.app.remove.screen.crop.CropViewModel
import editor.EditorViewModel
import editor.MainViewModel
import effects.EffectsViewModel
import viewmodel.EraseViewModel
import export.ExportViewModel
import export.ExportRepository
import filter.FilterViewModel
import Xd.HomeViewModel
import app.auth.IxveLioApi as ApiService
import onboarding.OnboardingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import restyle.PaywallViewModel
import premium.PremiumViewModel
import project.ProjectRepository
import project.ProjectViewModel
import project.TemplateViewModel
import videoenhance.PurchaseViewModel
import search.PreviewViewModel
import search.SearchViewModel
import restoration.SettingsViewModel
import shape.ShapeViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicLayerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockLayerViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import app.navigation.SplashViewModel
import app.subscription.SubscriptionViewModel
import templates.StockRepository
import app.melvovan.cache.TemplateCache
import app.melvovan.cache.TemplateRepository
import app.melvovan.cache.TemplateRepository2
import app.removebg.flow.TextViewModel
import app.core.AppDispatchers as Dispatchers
import users.UserRepository

/**
 * Koin definition bodies for the app's view models and factories, selected by [index].
 *
 * Dependencies are resolved from the [Scope] in the order they are listed in each branch.
 * The branches, in order, are:
 *   0 Settings, 1 ProfilePhoto, 2 Home, 3 Splash, 4 ImageProcessor,
 *   5 ProjectRepository, 6 Project, 7 Template, 8 Subscription, 9 Background,
 *   10 HomeList, 11 Shape, 12 Text, 13 Editor, 14 Filter, 15 Purchase,
 *   16 GraphicLayer, 17 Effects, 18 StockLayer, 19 BackgroundGeneration,
 *   20 Onboarding, 21 Main, 22 GalleryLayer, 23 Erase, 24 Crop,
 *   25 Premium, 26 Paywall, 27 Export, 28 Search, 29 Preview.
 *
 * Every branch takes the [Context] from [androidContext], except Paywall (26),
 * which resolves it as a plain scope dependency.
 */
class ViewModelDefinitionFactory(
    @JvmField val index: Int,
) : (Scope, ParametersHolder) -> Any {
    /**
     * Because index never changes, a given instance always builds the same type; for example,
     * ViewModelDefinitionFactory(13) always gives an EditorViewModel. Any value outside 0 to 28,
     * such as 29, 30 or -1, falls to the else branch and gives a PreviewViewModel. The return type
     * is Any, so Koin or the caller must treat the result as the expected type. Each scope.get in
     * a branch follows Koin's lookup rules, so a missing definition throws before the constructor
     * runs, and no later dependency in that branch is resolved.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        // Along with the four services most branches share, this needs SavedStateHandle and
        // AppDispatchers, the same extra pair that Paywall (26) takes.
        0 -> SettingsViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
            config = scope.get<Config>(),
            savedStateHandle = scope.get<SavedStateHandle>(),
            dispatchers = scope.get<Dispatchers>(),
        )
        // This uses the four shared services: ImageUtils, BillingManager, the Android context and
        // the API client. Branches 1, 2, 14, 16, 17, 19, 21, 24, 25, 27, 28 and the else branch
        // pass exactly these four, by name, and nothing more.
        1 -> ProfilePhotoViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        2 -> HomeViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // ImageProcessor takes no constructor arguments, so nothing is resolved from the scope for
        // it; SplashViewModel resolves the common four and its analytics, ads and account services.
        3 -> SplashViewModel(scope.get(), scope.get(), scope.androidContext(), scope.get(), scope.get(), scope.get(), scope.get())
        // This result is built fresh on each call, with no scope lookup.
        4 -> ImageProcessor()
        // This takes only the context and ImageUtils. Unlike the view model branches, it takes no
        // BillingManager and no API client.
        5 -> ProjectRepository(
            context = scope.androidContext(),
            imageUtils = scope.get<ImageUtils>(),
        )
        // ProjectRepository comes from the scope by type, so whatever definition is registered for
        // that type supplies it, for example one built by branch 5.
        6 -> ProjectViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
            projectRepository = scope.get<ProjectRepository>(),
        )
        // The dependencies here are the same as for Project (6), including the ProjectRepository
        // lookup.
        7 -> TemplateViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
            projectRepository = scope.get<ProjectRepository>(),
        )
        // The parameter names differ from the types resolved: bitmapHandler gets ImageUtils,
        // subscriptionRepository gets BillingManager and call gets the API client. Lookup is by
        // type, so the names do not change which instances are passed.
        8 -> SubscriptionViewModel(
            bitmapHandler = scope.get<ImageUtils>(),
            subscriptionRepository = scope.get<BillingManager>(),
            context = scope.androidContext(),
            call = scope.get<ApiService>(),
        )
        // TemplateRepository and ExportRepository are resolved before the four shared services.
        9 -> BackgroundViewModel(
            templateRepository = scope.get<TemplateRepository>(),
            exportRepository = scope.get<ExportRepository>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        10 -> {
            // Touches the companion so the view model class is initialised first.
            HomeListViewModel.Companion
            // The block's value is this last expression, so the companion reference only triggers
            // class setup, and invoke returns the new view model.
            HomeListViewModel(
                templateRepository = scope.get<TemplateRepository>(),
                imageUtils = scope.get<ImageUtils>(),
                billingManager = scope.get<BillingManager>(),
                context = scope.androidContext(),
                api = scope.get<ApiService>(),
            )
        }
        // Like HomeList (10), this adds TemplateRepository to the shared services.
        11 -> ShapeViewModel(
            templateRepository = scope.get<TemplateRepository>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This adds ExportRepository and, unlike Background (9), does not take TemplateRepository.
        12 -> TextViewModel(
            exportRepository = scope.get<ExportRepository>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This needs SavedStateHandle and TemplateCache as well as the shared services. Both
        // lookups come first, so a missing definition for either fails before the shared services
        // are resolved.
        13 -> EditorViewModel(
            savedStateHandle = scope.get<SavedStateHandle>(),
            cache = scope.get<TemplateCache>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services.
        14 -> FilterViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // Named arguments run in the order they are written, so the context is fetched first here,
        // before ImageUtils and BillingManager. MediaRepository comes last.
        15 -> PurchaseViewModel(
            context = scope.androidContext(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            api = scope.get<ApiService>(),
            mediaRepository = scope.get<MediaRepository>(),
        )
        // This branch takes only the four shared services.
        16 -> GraphicLayerViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services.
        17 -> EffectsViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // StockRepository is resolved by type ahead of the shared services.
        18 -> StockLayerViewModel(
            stockRepository = scope.get<StockRepository>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services.
        19 -> BackgroundGenerationViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // With eight dependencies, this is the largest branch. preferencesRepository gets
        // ImageUtils and contentRepository gets AdsManager, matched by type rather than by name.
        // TemplateRepository2 is a different type from TemplateRepository, so it needs its own
        // registration.
        20 -> OnboardingViewModel(
            savedState = scope.get<SavedStateHandle>(),
            preferencesRepository = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            ixveLioApi = scope.get<ApiService>(),
            analytics = scope.get<Analytics>(),
            contentRepository = scope.get<AdsManager>(),
            templateRepository = scope.get<TemplateRepository2>(),
        )
        // This branch takes only the four shared services.
        21 -> MainViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // MediaStoreQueries is the only dependency this adds to the shared four.
        22 -> GalleryLayerViewModel(
            mediaStoreQueries = scope.get<MediaStoreQueries>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // UserRepository is the only dependency this adds to the shared four.
        23 -> EraseViewModel(
            userRepository = scope.get<UserRepository>(),
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services.
        24 -> CropViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services.
        25 -> PremiumViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // The context is looked up by the type Context, in the same way as every other dependency
        // here. That means a definition registered for Context must be reachable from this scope.
        26 -> PaywallViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.get<Context>(),
            api = scope.get<ApiService>(),
            savedStateHandle = scope.get<SavedStateHandle>(),
            dispatchers = scope.get<Dispatchers>(),
        )
        // This branch takes only the four shared services.
        27 -> ExportViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        // This branch takes only the four shared services. The else branch after it builds
        // PreviewViewModel from the same four and also catches every index not matched above.
        28 -> SearchViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
        else -> PreviewViewModel(
            imageUtils = scope.get<ImageUtils>(),
            billingManager = scope.get<BillingManager>(),
            context = scope.androidContext(),
            api = scope.get<ApiService>(),
        )
    }
}
