package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Stands in for the activity-result contracts as R8 merged them into Z_2: kind 2 is
 * ActivityResultContracts.StartActivityForResult (an Intent in, its ActivityResult back).
 */
class Z_2(private val kind: Int) : ActivityResultContract<Intent, ActivityResult>() {
    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}
