package app.ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ixvelio.app.remove.R

/**
 * A two-button notice: the left button ([leftBtnStr], discard by default) runs
 * [leftBtnListener], the right one [rightBtnListener]; either closes it.
 */
fun Activity.showNotifyDialog(
    titleStr: String,
    contentStr: String,
    rightBtnStr: String,
    leftBtnListener: () -> Any?,
    rightBtnListener: () -> Any?,
    leftBtnStr: String = getString(R.string.edt_discard),
): AlertDialog = AlertDialog.Builder(this)
    .setTitle(titleStr)
    .setMessage(contentStr)
    .setNegativeButton(leftBtnStr) { _, _ -> leftBtnListener() }
    .setPositiveButton(rightBtnStr) { _, _ -> rightBtnListener() }
    .show()
