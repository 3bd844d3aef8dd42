package codeless

import android.view.View
import com.facebook.appevents.codeless.internal.ViewHierarchy

/** Stands in for the Facebook SDK's view-text helpers as R8 merged them: a view's text and hint, as the SDK reads them. */
object ViewTexts {
    @JvmStatic
    fun textOf(view: View): String = ViewHierarchy.getTextOfView(view)

    @JvmStatic
    fun hintOf(view: View): String = ViewHierarchy.getHintOfView(view)
}
