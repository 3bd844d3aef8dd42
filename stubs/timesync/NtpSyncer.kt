// Stands in for the sync service of the NTP clock library (com.lyft.kronos), which the build does
// not have. No time server is asked here.
package timesync

import timeclient.NtpClient
import timeclient.SyncResponseCache
import timesource.TimeCache

class NtpSyncer(
    val client: NtpClient,
    val clock: TimeCache,
    val responseCache: SyncResponseCache,
    val hosts: List<String>,
    val requestTimeoutMs: Long,
    val minWaitTimeMs: Long,
    val maxWaitTimeMs: Long,
    val syncIntervalMs: Long,
)
