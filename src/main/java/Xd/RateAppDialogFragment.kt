/*
 * Shows a rate-the-app dialog with five stars, a close button, an optional action row and a submit
 * row. Each control gets a RateAppClickListener carrying an action code, and that listener calls
 * back into selectRating, rating, onCloseListener and dismiss. onCreateView inflates the layout
 * and looks up each required child by hand, throwing with the resource name of the first one
 * missing. onStart sizes the window to the screen width minus padding on both sides.
 * onCloseListener must be set before onViewCreated, because that is when it decides whether the
 * action row is shown.
 */
package Xd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.editor.DependencyProvider
import holder.RateAppBinding
import ixvelio.app.remove.R

class RateAppDialogFragment : DialogFragment() {

  /**
   * This is non-null only between a successful onCreateView and onDestroyView. Every access uses
   * safe calls, so a selectRating call outside that span changes rating but touches no views.
   */
  private var views: RateAppBinding? = null

  /**
   * Holds the number of filled stars, 0 until the user picks one. RateAppClickListener reads it on
   * submit: 0 keeps the dialog open, 5 leads to the store, and 1 to 4 count as a dislike.
   */
  var rating = 0

  var onCloseListener: (() -> Unit)? = null

  var animationHelper: DependencyProvider? = null

  /**
   * Stores the rating first, so the value is kept even when views is null.
   */
  fun selectRating(rating: Int) {
    this.rating = rating
    with(views) {
      listOf(
        this?.star1 as ImageView?,
        this?.star2 as ImageView?,
        this?.star3 as ImageView?,
        this?.star4 as ImageView?,
        this?.star5 as ImageView?
      ).forEachIndexed { index, imageView ->
        when {
          // Stars whose index is below rating are filled and the rest emptied; for 3, indices 0 to
          // 2 get the filled icon and 3 to 4 the empty one.
          index < rating -> imageView?.setImageResource(R.drawable.ic_home_rate_star)
          else -> imageView?.setImageResource(R.drawable.ic_home_rate_star_empty)
        }
      }
      // At five stars the animation is hidden and the fifth star shown. Below five the animation
      // shows and the fifth star is hidden, even though its icon was just set.
      if (rating == 5) {
        (this?.animationView as LottieAnimationView?)?.visibility = View.INVISIBLE
        (this?.star5 as ImageView?)?.visibility = View.VISIBLE
      } else {
        (this?.animationView as LottieAnimationView?)?.visibility = View.VISIBLE
        (this?.star5 as ImageView?)?.visibility = View.INVISIBLE
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The event is logged in onCreate, so a fragment recreated by the system logs another launch.
    Firebase.analytics.logEvent("POPUP_RATE_APP_LAUNCH", Bundle())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    // Inflated with attachToRoot false, so the container only supplies layout parameters.
    val view = inflater.inflate(R.layout.holder_rate_app, container, false)
    // Идентификатор первого не найденного view для сообщения об ошибке
    var missingId = R.id.closeButton
    // Each lookup first records its id in missingId. When a lookup returns null, the run block
    // exits early and the throw after it names that view; only reaching return root skips the
    // throw.
    run {
      val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.closeButton) ?: return@run
      missingId = R.id.actionLayout
      val actionLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.actionLayout) ?: return@run
      missingId = R.id.dislikeLayout
      val dislikeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.dislikeLayout) ?: return@run
      missingId = R.id.star1
      val star1 = ViewBindings.findChildViewById<ImageView>(view, R.id.star1) ?: return@run
      missingId = R.id.star2
      val star2 = ViewBindings.findChildViewById<ImageView>(view, R.id.star2) ?: return@run
      missingId = R.id.star3
      val star3 = ViewBindings.findChildViewById<ImageView>(view, R.id.star3) ?: return@run
      missingId = R.id.star4
      val star4 = ViewBindings.findChildViewById<ImageView>(view, R.id.star4) ?: return@run
      missingId = R.id.star5
      val star5 = ViewBindings.findChildViewById<ImageView>(view, R.id.star5) ?: return@run
      missingId = R.id.animationView
      val animationView =
        ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) ?: return@run
      missingId = R.id.title1
      // The four title views are only checked for presence and are not kept in views.
      ViewBindings.findChildViewById<TextView>(view, R.id.title1) ?: return@run
      missingId = R.id.title2
      ViewBindings.findChildViewById<TextView>(view, R.id.title2) ?: return@run
      missingId = R.id.title3
      ViewBindings.findChildViewById<TextView>(view, R.id.title3) ?: return@run
      missingId = R.id.title4
      ViewBindings.findChildViewById<TextView>(view, R.id.title4) ?: return@run
      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      val root = view as ConstraintLayout
      views = RateAppBinding(0).apply {
        this.closeButton = closeButton
        this.actionLayout = actionLayout
        this.dislikeLayout = dislikeLayout
        this.star1 = star1
        this.star2 = star2
        this.star3 = star3
        this.star4 = star4
        this.star5 = star5
        this.animationView = animationView
      }
      return root
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Cleared so the fragment does not keep destroyed views; listeners and selectRating then find
    // null and skip their view work.
    views = null
  }

  override fun onStart() {
    super.onStart()
    val padding = resources.getDimensionPixelSize(R.dimen.padding_32)
    // For example, a 1080 px wide screen with a 64 px padding gives 1080 - 64 - 64 = 952 px, while
    // the height wraps the content.
    val x =
      resources.displayMetrics.widthPixels - padding - padding
    dialog?.window?.setLayout(x, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Codes 0 to 7 match the branches of RateAppClickListener; the animation view's 8 reaches its
    // default branch and selects five stars.
    with(views) {
      (this?.closeButton as ImageButton?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 0))
      (this?.actionLayout as LinearLayout?)?.run {
        // The action row is visible only if onCloseListener was set before this point; setting it
        // later does not show the row.
        isVisible = onCloseListener != null
        setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 1))
      }
      (this?.dislikeLayout as LinearLayout?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 2))
      (this?.star1 as ImageView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 3))
      (this?.star2 as ImageView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 4))
      (this?.star3 as ImageView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 5))
      (this?.star4 as ImageView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 6))
      (this?.star5 as ImageView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 7))
      (this?.animationView as LottieAnimationView?)?.setOnClickListener(RateAppClickListener(this@RateAppDialogFragment, 8))
    }
  }

  /** What the host runs when the user rates the app. */
  var onRateClick: (() -> Unit)? = null
}
