/*
 * Inflates the developer screen and binds five of its views by id into generically named fields.
 * The only thing that ties an id to its field is the order of the constructor arguments in
 * inflate.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import ixvelio.app.remove.R

/**
 * The view binding of layout activity_developer, written by hand since no ViewBinding classes are
 * generated here. Fields hold the names that DeveloperActivity reads.
 */
class ActivityDeveloperBinding private constructor(
    val root: LinearLayout,
    val primary: Spinner,
    val secondary: Toolbar,
    val tertiary: View,
    val quaternary: TextView,
    val extra: TextView,
) {
    companion object {
        /**
         * JvmStatic lets Java code call ActivityDeveloperBinding.inflate directly, without going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDeveloperBinding {
            // The cast throws ClassCastException unless the layout's root element is a
            // LinearLayout.
            val root = inflater.inflate(R.layout.activity_developer, null, false) as LinearLayout
            // quaternary is config_source_text and extra is config_value_text. Both are TextViews,
            // so swapping these two lines would still compile and show each text in the other's
            // place.
            return ActivityDeveloperBinding(
                root,
                ViewCompat.requireViewById<Spinner>(root, R.id.config_key_spinner),
                ViewCompat.requireViewById<Toolbar>(root, R.id.toolbar),
                ViewCompat.requireViewById<View>(root, R.id.config_value_panel),
                ViewCompat.requireViewById<TextView>(root, R.id.config_source_text),
                ViewCompat.requireViewById<TextView>(root, R.id.config_value_text),
            )
        }
    }
}
