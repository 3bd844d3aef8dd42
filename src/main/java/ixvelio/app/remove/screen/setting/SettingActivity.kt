package ixvelio.app.remove.screen.setting

import android.os.Bundle
import app.remove.progress.LayoutChangeListener
import app.subscription.BaseActivity
import ixvelio.app.remove.databinding.ActivitySettingBinding

/** The settings screen; its title gets its gradient once laid out (LayoutChangeListener kind 7). */
class SettingActivity : BaseActivity() {
    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.fireText.addOnLayoutChangeListener(LayoutChangeListener(this, 7))
    }
}
