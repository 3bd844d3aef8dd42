/*
 * Shows a single screen introducing Super Erase: a centred vertical column with the title text
 * above a continue button, all built in code without a layout file.
 */
package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.R

/**
 * Introduces Super Erase; its button closes the introduction.
 */
class SuperEraseOnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(this@SuperEraseOnboardingActivity).apply { setText(R.string.super_erase_onboarding_title) })
            addView(Button(this@SuperEraseOnboardingActivity).apply {
                setText(R.string.super_erase_onboarding_continue)
                // Closing the screen sets no result, so whatever started it learns nothing from
                // the tap.
                setOnClickListener { finish() }
            })
        })
    }
}
