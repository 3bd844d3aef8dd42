/*
 * Packs many small lambdas into one Function1, with mode choosing which body runs on the single
 * argument p0. The bodies fall into groups: view-binding creation with an analytics event, checked
 * casts or property reads, and Compose AnimatedContent slide transitions. Others return grid spans
 * of 3 cells, fill a lazy list, or check required child views and throw when one is missing.
 * Several modes share a body, and any unlisted mode, including those above 28, slides in from the
 * end.
 */
package app.editor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.constraintlayout.widget.ConstraintLayout
import collage.CollageItemView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import ads.webview.CategoryKey
import composables.RowItems
import databinding.SuggestionFoundBinding
import listing.ListItem
import model.UiModel
import ixvelio.app.remove.R
import ixvelio.app.remove.data.FeedItemData

/**
 * The result is Any?, so each caller must cast the return to what its mode produces. Several modes
 * return Unit and ignore or only type-check p0.
 */
class SwitchFunction(val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (mode) {
        0 -> {
            // Binding the view and logging the launch event happen together, so each bind is
            // counted once; mode 25 repeats this exactly.
            val binding = SuggestionFoundBinding.bind(p0 as View)

            Firebase.analytics.logEvent(
                "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH",
                Bundle()
            )

            binding
        }

        1 -> Unit
        // Modes 2 and 3 return the argument unchanged after a checked cast, throwing
        // ClassCastException for any other type.
        2 -> p0 as FeedItemData
        3 -> p0 as Int
        // Start and End are resolved against layout direction by Compose, so these slides mirror
        // in right-to-left layouts.
        4, 18, 27 -> {
            (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start
            )
        }

        5, 19, 28 -> {
            (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Start
            )
        }

        6, 20 -> {
            (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.End
            )
        }

        7, 21 -> {
            (p0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End
            )
        }

        8 -> {
            p0 as View
            // True only for VISIBLE; INVISIBLE and GONE both give false.
            p0.visibility == View.VISIBLE
        }

        9 -> {
            // The cast only checks the argument's type; the Boolean value itself is discarded.
            p0 as Boolean
            Unit
        }

        10 -> Unit
        11 -> {
            // Safe cast: an argument of any other type yields null instead of throwing.
            p0 as? CollageItemView
        }

        12 -> {
            Unit
        }

        13 -> {
            // Modes 13, 15, 16 and 17 all return a span of 3 cells whatever p0 is.
            GridItemSpan(3)
        }

        14 -> {
            (p0 as UiModel).id
        }

        15 -> {
            GridItemSpan(3)
        }

        16 -> {
            GridItemSpan(3)
        }

        17 -> {
            GridItemSpan(3)
        }

        // Adds 500 rows to the lazy list, each drawn by RowItems.itemContent, and returns Unit.
        22 -> {
            (p0 as LazyListScope).items(500, itemContent = RowItems.itemContent)
        }

        23 -> {
            (p0 as ListItem).value
        }

        24 -> {
            (p0 as ListItem).id
        }

        25 -> {
            val binding = SuggestionFoundBinding.bind(p0 as View)

            Firebase.analytics.logEvent(
                "REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH",
                Bundle()
            )

            binding
        }

        26 -> {
            p0 as View
            // Every required child view must be present, otherwise the missing id is reported
            var i = 2131362062

            // i always holds the id being checked, so the thrown message names the first missing
            // child. Checks run in order and stop at the first null, and getResourceName turns
            // that id into its resource name for the message.
            if (null != com.facebook.appevents.j_2.m(i, p0) as ImageView?) {
                i = R.id.base_bg

                if (null != com.facebook.appevents.j_2.m(i, p0) as ImageView?) {
                    i = R.id.bottom_section_gradient

                    if (null != com.facebook.appevents.j_2.m(i, p0) as TextView?) {
                        i = R.id.boundary_bottom
                        if (null != com.facebook.appevents.j_2.m(i, p0) as TextView?) {
                            // Only when all four children are found is p0 cast to ConstraintLayout
                            // and CategoryKey(22) returned.
                            p0 as ConstraintLayout
                            CategoryKey(22)
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(i)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(i)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(i)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(p0.resources.getResourceName(i)))
            }

        }

        else -> (p0 as AnimatedContentTransitionScope<*>).slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.End
        )
    }

}
