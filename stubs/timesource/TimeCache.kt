// Stands in for the device clock of the NTP clock library (com.lyft.kronos), which the build does
// not have.
package timesource

class TimeCache(val id: Int)
