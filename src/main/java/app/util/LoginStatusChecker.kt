/*
 * Reads the super-erase tooltip flag once from editorDataStore; a missing value counts as false.
 */
package app.util

import app.core.AppContextProvider
import app.editor.editorDataStore
import kotlinx.coroutines.flow.first

class LoginStatusChecker {
    suspend operator fun invoke(): Boolean {
        return AppContextProvider.get().editorDataStore.data.first()[SUPER_ERASE_TOOLTIP_SHOWN_KEY]
            .unboxOrFalse()
    }
}
