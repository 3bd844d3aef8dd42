package app.holder

import android.widget.LinearLayout
import android.widget.TextView

/**
 * View binding of a layout of two text rows, written by hand: no ViewBinding generator runs here
 * (DispatchingAction kind 14 builds it).
 */
class CompareBinding(
  val root: LinearLayout,
  val firstText: TextView,
  val secondText: TextView,
  val titleText: TextView,
  val messageText: TextView,
  val firstRow: LinearLayout,
  val secondRow: LinearLayout
)
