// Stands in for the response cache of the NTP clock library (com.lyft.kronos), which the build
// does not have.
package timeclient

import com.facebook.B_2
import timesource.TimeCache

class SyncResponseCache(val store: B_2, val clock: TimeCache)
