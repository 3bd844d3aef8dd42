/*
 * Declares the Koin modules that wire the app: view models, app-wide repositories and helpers, the
 * Room database, two HTTP clients with their Retrofit APIs, and the NTP time keeper. Definitions
 * are built only when first requested, so their order within and across modules does not matter,
 * but each type a get() asks for must be declared in a loaded module. single gives one shared
 * instance, factory a new one per lookup, and viewModel one tied to its owner's lifecycle. The
 * network definitions reach each other through named qualifiers, and the view models draw their
 * repositories from allAppModule.
 */
package app.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import ads.AdsManager
import app.account.AccountRepository
import app.account.AppConfigProvider
import app.account.Analytics
import app.account.BillingManager
import app.account.Config
import app.account.EraseRepository
import app.account.ImageProcessor
import app.account.ImageUtils
import app.account.ProStatusStore
import app.account.MediaRepository
import app.account.MediaStoreQueries
import app.account.PrefsRepository
import app.account.SelectiveEditSegmenter
import app.account.SettingsDaoHolder
import app.auth.ImageCommand
import app.auth.IntegrityApi
import app.auth.IxveLioApi
import app.auth.TokenAuthenticator
import app.auth.TokenInterceptor
import app.core.AppDispatchers
import app.editor.EditorViewModel
import filter.FilterViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryLayerViewModel
import app.editor.NavigationStacks
import app.erase.RemoveObjectViewModel
import app.files.FileRepository
import app.melvovan.cache.TemplateCache
import app.melvovan.cache.TemplateRepository
import app.melvovan.cache.TemplateRepository2
import templates.StockRepository
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockLayerViewModel
import app.removebg.flow.TextViewModel
import app.subscription.SubscriptionViewModel
import app.time.TimeStore
import batch.BatchRemoveViewModel
import com.facebook.B_2
import converter.ConverterFactory
import data.AssetRepository
import data.EditorRepository
import editor.EditorControlsViewModel
import editor.RemoveBackgroundEditorViewModel
import export.ExportRepository
import export.settings.ExportSettings
import okhttp3.OkHttpClient
import onboarding.OnboardingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import platform.NetworkMonitor
import platform.PreferenceStore
import picker.AssetPickerViewModel
import minebex.ui.CollageViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import premium.PremiumViewModel
import passport.PassportPreviewViewModel
import removebg.RemoveBgViewModel
import restoration.SettingsViewModel
import restyle.PaywallViewModel
import retrofit2.Retrofit
import templates.BackgroundViewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.home.list.TemplateListViewModel
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.blurbg.BlurBgProcessor
import ixvelio.app.remove.screen.blurbg.BlurBgViewModel
import ixvelio.app.remove.screen.removebg.crop.CropImageViewModel as CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.removebg.editor.CutoutEditorViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import coil.ImageLoader
import timeclient.NtpClient
import timeclient.SyncResponseCache
import timeconfig.NtpConfig
import timekeeping.TimeKeeper
import timesource.TimeCache
import timesync.NtpSource
import timesync.NtpSyncer
import users.UserRepository
import videoenhance.PurchaseViewModel
import viewmodel.EraseViewModel

/**
 * Each bare get() takes its type from the constructor parameter in that position, so reordering or
 * retyping parameters changes what is injected, and two parameters of one type receive the same
 * single.
 */
val viewModelModule = module {
    viewModel {
        BatchRemoveViewModel(
            imageUtils = get(),
            billingManager = get(),
            context = androidContext(),
            api = get(),
            prefs = get()
        )
    }
    viewModel {
        RemoveBackgroundEditorViewModel(get(), get(), androidContext(), get(), get(), get(), get())
    }
    // Every lookup constructs a new ImageLoader rather than sharing one.
    factory {
        ImageLoader(get())
    }
    viewModel {
        EditBackgroundViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        CropViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        // The locals can be fetched in any order, because only the argument order in the
        // constructor call decides which value goes to which parameter.
        val savedStateHandle = get<SavedStateHandle>()
        val imageUtils = get<ImageUtils>()
        val billingManager = get<BillingManager>()
        val context = androidContext()
        val api = get<IxveLioApi>()
        SkyWizardViewModel(context, savedStateHandle, api, imageUtils, billingManager)
    }
    viewModel {
        SubscriptionViewModel(get(), get(), androidContext(), get())
    }
    viewModel {
        PremiumViewModel(get(), get(), androidContext(), get())
    }
    viewModel {
        PassportPreviewViewModel(get(), get(), androidContext(), get())
    }
    viewModel {
        OnboardingViewModel(get(), get(), get(), androidContext(), get(), get(), get(), get())
    }
    viewModel {
        PurchaseViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        EraseViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        RemoveBgViewModel(get(), get(), get(), get(), get(), androidContext(), get())
    }
    viewModel {
        AssetPickerViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get(), get(), get())
    }
    viewModel {
        TextViewModel(get(), get(), get(), androidContext(), get())
    }
    viewModel {
        EditorControlsViewModel(get(), get(), androidContext(), get(), get())
    }
    viewModel {
        BackgroundViewModel(get(), get(), get(), get(), androidContext(), get())
    }
    viewModel {
        SettingsViewModel(get(), get(), androidContext(), get(), get(), get(), get())
    }
    viewModel {
        PaywallViewModel(get(), get(), androidContext(), get(), get(), get())
    }
    viewModel {
        TemplateListViewModel(get(), get(), get(), androidContext(), get())
    }
    viewModel {
        CutoutEditorViewModel()
    }
    viewModel {
        EditorViewModel(get(), get(), get(), androidContext(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        CollageViewModel(get(), get(), get(), androidContext(), get(), get(), get())
    }
    viewModel {
        BackgroundGenerationViewModel(get(), get(), androidContext(), get())
    }
    viewModel {
        // The view model is built by invoking ViewModelDefinitionFactory with the scope and the
        // definition parameters. The cast fixes the type Koin registers, and if it does not match,
        // a ClassCastException is thrown when the view model is resolved.
        ViewModelDefinitionFactory(14)(this, it) as FilterViewModel
    }
    viewModel {
        ViewModelDefinitionFactory(22)(this, it) as GalleryLayerViewModel
    }
    viewModel {
        ViewModelDefinitionFactory(18)(this, it) as StockLayerViewModel
    }
    viewModel {
        BlurBgViewModel(get(), get(), androidContext(), get())
    }
    viewModel {
        ViewModelDefinitionFactory(24)(this, it) as ixvelio.app.remove.screen.crop.CropViewModel
    }
    single {
        // Although it sits in the view-model module, this is a single, so one BlurBgProcessor is
        // shared app-wide and outlives every view model that uses it.
        DefinitionFactory(17)(this, it) as BlurBgProcessor
    }
}

/**
 * Most entries are singles, so repositories and stores keep one instance for the whole process and
 * share state across screens; only NavigationStacks, ImageProcessor and the ServiceDispatcher are
 * factories.
 */
val allAppModule = module {
    single<MediaStoreQueries> {
         MediaStoreQueries(androidApplication())
     }

    single<NetworkMonitor> {
        NetworkMonitor(androidApplication())
    }

    single<PreferenceStore> {
        PreferenceStore(androidApplication())
    }
    single<Config> {
        Config(androidApplication(), get(), get())
    }
    single {
        MediaRepository(androidApplication(), get(), get(), get())
    }
    single {
        SettingsDaoHolder(get(), get())
    }
    single {
        // No constructor is called here, so each lookup returns this same ImageUtils value.
        ImageUtils
    }
    single {
        PrefsRepository(androidApplication(), get())
    }
    single {
        EraseRepository(androidApplication(), get(), get())
    }
    single {
        Analytics(androidContext())
    }

    single {
        SelectiveEditSegmenter(
            context = androidContext(),
            api = get(),
            imageUtils = get(),
            dispatchers = get()
        )
    }
    single {
        AppConfigProvider
    }
    single {
        BillingManager(get(), get(), get())
    }
    single {
        AccountRepository(get(), get())
    }
    single {
        TemplateRepository(get(), get())
    }
    single {
        TemplateRepository2(get())
    }
    single {
        StockRepository(get())
    }
    single {
        TemplateCache(androidApplication(), get(), get())
    }
    single {
        ExportRepository(get())
    }
    single {
        UserRepository(get())
    }
    single {
        AdsManager()
    }
    single {
        // This is a second Analytics type, separate from app.account.Analytics. Both can be
        // registered because Koin keys definitions on the full type.
        analytics.Analytics.getInstance()
    }
    single {
        TimeStore()
    }
    single {
        AppDispatchers()
    }
    single {
        ExportSettings()
    }
    single {
        ProStatusStore(get())
    }
    single {
        AssetRepository()
    }
    single {
        EditorRepository()
    }
    single {
        FileRepository(androidContext())
    }
    // Each lookup gets its own undo/redo history.
    factory {
        NavigationStacks()
    }
    factory {
        ImageProcessor()
    }
    single {
        data.DataRepository()
    }
    // The services the main editor runs on its image.
    factory<app.dispatch.ServiceDispatcher> {
        // The binding is registered under the ServiceDispatcher interface, so callers must ask for
        // that type. Each lookup also builds a fresh EditRepository from one get() dependency and
        // the context.
        app.dispatch.EditorServiceDispatcher(androidContext(), app.data.EditRepository(get(), androidContext()))
    }
}

val dataModule = module {
    single {
        // There is one database instance for the process. fallbackToDestructiveMigration makes
        // Room drop and recreate the tables when the schema version changes without a matching
        // migration, which erases the stored data.
        Room.databaseBuilder(
            androidApplication(),
            IxveLioDatabase::class.java, "ixvelio-database"
        ).fallbackToDestructiveMigration()
            .build()
    }
}

val networkModule = module {
    single {
        ConverterFactory()
    }

    single {
        ImageCommand(androidApplication(), get())
    }

    // The token refresh goes through IntegrityApi, so that client must not carry the token headers.
    single(named("noAuth")) {
        // Both clients are qualified, so a plain get<OkHttpClient>() finds neither of them;
        // callers must name noAuth or auth.
        OkHttpClient.Builder()
            .eventListener(LoggingEventListener())
            .build()
    }

    // The interceptor and the authenticator share the single ImageCommand. OkHttp asks the
    // authenticator for a new request when a response demands authentication, and it stops
    // retrying if the authenticator returns null.
    single(named("auth")) {
        val command = get<ImageCommand>()
        OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(command, androidApplication()))
            .authenticator(TokenAuthenticator(command))
            .eventListener(LoggingEventListener())
            .build()
    }

    single {
        val context: Context = androidApplication()
        // This is the only Retrofit registered, so every unqualified get<Retrofit>() gets the
        // auth-client instance. Retrofit rejects a base URL whose path does not end in a slash, so
        // the string resource must keep that form.
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("auth")))
            .baseUrl(context.getString(R.string.base_api_url))
            .addConverterFactory(get<ConverterFactory>())
            .build()
    }

    single {
        // The IxveLioApi client is created from the auth-client Retrofit above and shares that
        // single's lifetime.
        get<Retrofit>().create(IxveLioApi::class.java)
    }

    single<IntegrityApi> {
        // Building this Retrofit inline instead of registering it keeps the auth Retrofit the only
        // one that can be resolved by type. This one still uses the same base URL and converter.
        val context = get<Context>()
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("noAuth")))
            .baseUrl(context.getString(R.string.base_api_url))
            .addConverterFactory(get<ConverterFactory>())
            .build()
            .create(IntegrityApi::class.java)
    }
}

val time =  module {

    // The clock created below is shared by the NTP client, the response cache, the syncer and the
    // TimeKeeper, so all of them read one time source.
    single {
        val context = androidApplication()
        val ntpHosts = NtpConfig.HOSTS
        val requestTimeoutMs = NtpConfig.REQUEST_TIMEOUT_MS
        val minWaitTimeMs = NtpConfig.MIN_WAIT_TIME_MS
        val maxWaitTimeMs = NtpConfig.MAX_WAIT_TIME_MS
        val syncIntervalMs = NtpConfig.SYNC_INTERVAL_MS
        val clock = TimeCache(26)
        // MODE_PRIVATE limits the preferences file to this app, and the file reaches
        // SyncResponseCache only through the wrapper built next.
        val sharedPreferences = context.getSharedPreferences(
            "com.lyft.kronos.shared_preferences",
            Context.MODE_PRIVATE
        )
        val preferenceStore = B_2(sharedPreferences)
        val ntpClient = NtpClient(clock, NtpSource(), NtpSource())
        val responseCache = SyncResponseCache(preferenceStore, clock)
        // The arguments are positional, so NtpSyncer's own parameter order decides which NtpConfig
        // value acts as the timeout, the waits or the interval.
        val syncer = NtpSyncer(
            ntpClient,
            clock,
            responseCache,
            ntpHosts,
            requestTimeoutMs,
            minWaitTimeMs,
            maxWaitTimeMs,
            syncIntervalMs
        )
        // Only the TimeKeeper is registered, so the syncer, client and cache can be reached only
        // through it.
        TimeKeeper(syncer, clock)
    }
}
