package util

import app.core.AppContextProvider

/** Converts dp to whole pixels at the app's screen density: 32 dp at density 3 gives 96 px. */
fun dpToPx(dp: Float): Int = (dp * AppContextProvider.getContext().resources.displayMetrics.density).toInt()
