package app.account

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * A scan as the tools read it: the detected objects and the ids suggested among them, or a text or
 * wire mask; isEnabled tells whether the scan found anything to remove.
 */
data class ScanResult(
    val sessionId: String?,
    val scanResult: List<DetectObjectModel>,
    val suggestObjects: List<String>,
    val mask: String?,
    val isEnabled: Boolean
)
