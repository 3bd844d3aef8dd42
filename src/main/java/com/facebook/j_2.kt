package com.facebook

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.templates.imagepicker.TemplateImagePickerActivity

/**
 * Activity-result callbacks of the app's screens, by kind. 7: the image that the template image
 * picker's launcher brought back is returned, under "uri", to the screen that opened the picker.
 * 24: the photo picked for the edit-background screen.
 */
class j_2(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            7 -> {
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    val activity = target as TemplateImagePickerActivity
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("uri", uri))
                    activity.finish()
                }
            }
            24 -> {
                // The photo picked for the edit-background screen is added to its photos.
                val uri = result.data?.data
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    (target as EditBackgroundFragment).viewModel.addLocalPhoto(uri)
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
