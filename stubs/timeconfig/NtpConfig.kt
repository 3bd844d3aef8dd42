// Stands in for the settings of the NTP clock library (com.lyft.kronos), which the build does not
// have: its default hosts and timings.
package timeconfig

import java.util.concurrent.TimeUnit

object NtpConfig {
    val HOSTS = listOf("time.google.com")
    val REQUEST_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(6)
    val MIN_WAIT_TIME_MS = TimeUnit.MINUTES.toMillis(1)
    val MAX_WAIT_TIME_MS = TimeUnit.MINUTES.toMillis(1)
    val SYNC_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5)
}
