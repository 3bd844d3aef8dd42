package common

import android.net.Uri

/** A host screen that takes a picked image on to a service's editor. */
interface UriReceiver {
    fun receiveUri(uri: Uri, service: String)
}
