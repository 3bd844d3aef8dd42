package ixvelio.app.remove.passportmaker.screen.removebg

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity

/**
 * The passport maker's background removal: the photo (the intent's data) goes to the background
 * remover as its "input_uri", and this screen closes.
 */
class PassportMakerRemoveBackgroundActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, RemoveBackgroundActivity::class.java).putExtra("input_uri", intent.data))
        finish()
    }
}
