// Stands in for the SNTP client of the NTP clock library (com.lyft.kronos), which the build does
// not have. No time server is asked here.
package timeclient

import timesource.TimeCache
import timesync.NtpSource

class NtpClient(val clock: TimeCache, val resolver: NtpSource, val datagrams: NtpSource)
