/*
 * Serves as the one click handler for every control of RateAppDialogFragment and dispatches on the
 * action code fixed at construction. Code 0 closes, 1 hands off to onCloseListener, and 2 submits.
 * Codes 3 to 7 select one to five stars through selectRating. On submit it reads the host's
 * rating: 5 opens the store page, 1 to 4 shows a toast, and both store the rated flag and dismiss;
 * 0 shows a hint and leaves the dialog open.
 */
package Xd

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import keys.StringKeys
import app.core.AppContextProvider
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.home.HomeComposeActivity
import app.util.setBooleanPref

class RateAppClickListener(
  private val host: RateAppDialogFragment,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    with(host) {
      // A star code maps to a count by subtracting 2, so code 5 gives three stars. Any unlisted
      // code, including the 8 given to the animation view, selects five stars.
      when (action) {
        0 -> {
          Firebase.analytics.logEvent("POPUP_RATE_APP_CLICK_CLOSE", Bundle())
          dismiss()
        }

        1 -> {
          Firebase.analytics.logEvent("POPUP_RATE_APP_CLICK_CLOSE", Bundle())
          // Unlike code 0, this does not dismiss; closing is left to onCloseListener, and with a
          // null listener the tap only logs the event.
          onCloseListener?.invoke()
        }

        2 -> {
          val currentRating = rating
          val ratedKey = StringKeys.ratedPrefKey
          if (currentRating == 5) {
            Firebase.analytics.logEvent("POPUP_RATE_APP_CLICK_LIKE", Bundle())
            try {
              startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photoeditor"))
              )
            } catch (e: ActivityNotFoundException) {
              // Used when no activity handles the market scheme; it opens the same store page by
              // its web address.
              startActivity(
                Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoeditor")
                )
              )
            }
            IxveLioApplication.instance
            // The dislike branch sets this same flag, so any rating from 1 to 5 marks the app as
            // rated.
            setBooleanPref(AppContextProvider.getContext(), ratedKey, true)
            if (animationHelper != null) {
              HomeComposeActivity::class
            }
            dismiss()
          } else if (currentRating > 0) {
            Firebase.analytics.logEvent("POPUP_RATE_APP_CLICK_DISLIKE", Bundle())
            if (animationHelper != null) {
              HomeComposeActivity::class
            }
            IxveLioApplication.instance
            setBooleanPref(AppContextProvider.getContext(), ratedKey, true)
            val context = requireContext()
            // Formats the string resource with a fixed version argument before showing it.
            val text = getString(2132018567, "7.5.0")
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            dismiss()
          } else {
            // Оценка ещё не выбрана
            Toast.makeText(requireActivity(), 2132018402, Toast.LENGTH_LONG).show()
          }
        }

        3 -> selectRating(1)

        4 -> selectRating(2)

        5 -> selectRating(3)

        6 -> selectRating(4)

        7 -> selectRating(5)

        else  -> selectRating(5)
      }
    }
  }
}
