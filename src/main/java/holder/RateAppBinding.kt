package holder

import android.view.View

/**
 * Views of layout holder_rate_app that RateAppDialogFragment keeps, written by hand: no ViewBinding
 * generator runs here.
 */
class RateAppBinding(val kind: Int) {
  var closeButton: View? = null
  var actionLayout: View? = null
  var dislikeLayout: View? = null
  var star1: View? = null
  var star2: View? = null
  var star3: View? = null
  var star4: View? = null
  var star5: View? = null
  var animationView: View? = null
}
