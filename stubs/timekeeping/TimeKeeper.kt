// Stands in for the clock of the NTP clock library (com.lyft.kronos), which the build does not
// have.
package timekeeping

import timesource.TimeCache
import timesync.NtpSyncer

class TimeKeeper(val syncer: NtpSyncer, val clock: TimeCache)
