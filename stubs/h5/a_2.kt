package h5

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails

/** Stands in for the Play install-referrer client as R8 named it: b reads the referrer, a ends the connection. */
class a_2(private val client: InstallReferrerClient) {
    fun a() {
        client.endConnection()
    }

    fun b(): ReferrerDetails = client.installReferrer
}
