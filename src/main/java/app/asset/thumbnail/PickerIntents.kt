/*
 * Builds the intent that opens the asset picker with the config and template as extras;
 * ActivityResultHandler reads the template back under the same key.
 */
package app.asset.thumbnail

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.ui.AssetPickerActivity
import ixvelio.app.remove.melvovan.data.template.Template

fun createIntent(context: Context, config: AssetPickerConfig?, template: Template?): Intent {
    return Intent(context, AssetPickerActivity::class.java).apply {
        putExtra("config", config)
        putExtra("template", template)
    }
}
