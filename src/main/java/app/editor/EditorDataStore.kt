package app.editor

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's preferences DataStore: subscription flags, the save counter, the Super Erase flags. */
val Context.editorDataStore: DataStore<Preferences> by preferencesDataStore(name = "editor")
