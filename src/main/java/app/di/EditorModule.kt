package app.di

import analytics.Analytics
import app.data.EditRepository
import app.dispatch.EditorServiceDispatcher
import app.dispatch.ServiceDispatcher
import app.editor.EditorViewModel
import app.editor.NavigationStacks
import app.files.FileRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The main editor's definitions. Its view model also takes IxveLioApi, BillingManager,
 * SettingsDaoHolder, EraseRepository and TemplateRepository2 from the app's other modules.
 */
val editorModule = module {
    factory { NavigationStacks() }
    factory<ServiceDispatcher> { EditorServiceDispatcher(androidContext(), EditRepository(get(), androidContext())) }
    factory { FileRepository(androidContext()) }
    viewModel {
        EditorViewModel(
            get(), get(), get(), androidContext(), Analytics.getInstance(), get(), get(), get(), get(), get(), get()
        )
    }
}
