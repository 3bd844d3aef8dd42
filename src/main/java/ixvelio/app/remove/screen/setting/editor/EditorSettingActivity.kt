package ixvelio.app.remove.screen.setting.editor

import androidx.appcompat.app.AppCompatActivity

/** The editor's settings screen; its close action finishes it (DispatchingAction kind 23). */
class EditorSettingActivity : AppCompatActivity()
