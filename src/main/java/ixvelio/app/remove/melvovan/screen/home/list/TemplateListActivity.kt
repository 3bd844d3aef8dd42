package ixvelio.app.remove.melvovan.screen.home.list

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the template list; the template tapped there comes back under "selectedTemplate" and this
 * screen closes (TemplateListFragment.openTemplateEditor).
 */
class TemplateListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, TemplateListFragment()).commitNow()
        }
    }
}
