/*
 * Robolectric tests for three dialog fragments, each shown on a plain FragmentActivity. The tests
 * click buttons by id to check texts, dismissal and the callbacks the buttons fire. The show
 * helper drains the main looper so the show transaction runs. It also asserts that every dialog is
 * showing and cannot be cancelled, so each test checks that too.
 */
package Xd

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import ixvelio.app.remove.R

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

  /**
   * Built and set up anew for each test, since JUnit makes a new instance of the class per test.
   */
  private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

  // The Application starts Koin for each test; Koin's context outlives it.
  @After
  fun stopKoinAfterTest() = stopKoin()

  private fun <T : DialogFragment> show(dialog: T): T {
    dialog.show(activity.supportFragmentManager, "")
    // Runs the pending show transaction; without it the dialog and its view would not exist yet.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue(dialog.dialog!!.isShowing)
    assertFalse(dialog.isCancelable)
    return dialog
  }

  private fun click(dialog: DialogFragment, id: Int) {
    dialog.requireView().findViewById<android.view.View>(id)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
  }

  /**
   * Returns the text of the TextView with that id; a missing id fails the test at the null
   * assertion.
   */
  private fun text(dialog: DialogFragment, id: Int) =
    dialog.requireView().findViewById<TextView>(id)!!.text.toString()

  @Test
  fun confirmCallsListenerOnlyFromPositiveButton() {
    var confirmed = 0
    val first = show(ConfirmDialogFragment().apply { listener = { confirmed++ } })
    assertEquals("Are you sure?", text(first, R.id.txt_confirm))
    click(first, R.id.btn_negative)
    assertFalse(first.isAdded)
    // The negative button closes the dialog without calling the listener, so the count is still 0.
    assertEquals(0, confirmed)

    val second = show(ConfirmDialogFragment().apply { listener = { confirmed++ } })
    click(second, R.id.btn_positive)
    assertFalse(second.isAdded)
    assertEquals(1, confirmed)
  }

  @Test
  fun infoShowsTitleAndPostsTheChosenRow() {
    val results = mutableListOf<Int>()
    // Registered before any dialog shows, so every result posted under this key is collected.
    activity.supportFragmentManager.setFragmentResultListener("InfoDialogFragment", activity) { _, bundle ->
      results += bundle.getInt("data")
    }
    val first = show(InfoDialogFragment().apply { arguments = bundleOf("title" to "Saved to gallery") })
    assertEquals("Saved to gallery", text(first, R.id.txt_message))
    click(first, R.id.btn_close)
    assertFalse(first.isAdded)

    val second = show(InfoDialogFragment())
    // With no arguments the message reads as empty text.
    assertEquals("", text(second, R.id.txt_message))
    click(second, R.id.btn_second)
    assertFalse(second.isAdded)
    // Only the second dialog's button posted a result, the value 2; the close button posted
    // nothing.
    assertEquals(listOf(2), results)
  }

  @Test
  fun permissionApiTypeSwapsTextsAndButtonCloses() {
    val internet = show(PermissionDialogFragment().apply { permissionType = PermissionType.INTERNET })
    assertEquals("No internet connection", text(internet, R.id.txt_title))
    click(internet, R.id.btn_positive)
    assertFalse(internet.isAdded)

    val api = show(PermissionDialogFragment().apply { permissionType = PermissionType.API })
    // For the API type, the title and message both come from string resources, and the title must
    // also match the English text checked below.
    assertEquals(activity.getString(2132018309), text(api, R.id.txt_title))
    assertEquals(activity.getString(2132018308), text(api, R.id.txt_message))
    assertEquals("Something went wrong", text(api, R.id.txt_title))
  }
}
