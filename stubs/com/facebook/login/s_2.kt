package com.facebook.login

import android.content.Intent

/**
 * Stands in for the Facebook login SDK's login fragment as R8 named it (s_2): c() its login
 * client, whose m(requestCode, resultCode, data) takes the sign-in activity's result.
 */
abstract class s_2 {
    abstract fun c(): Client

    abstract class Client {
        abstract fun m(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }
}
