// Stands in for the host resolver and the datagram factory of the NTP clock library
// (com.lyft.kronos), which the build does not have.
package timesync

class NtpSource
