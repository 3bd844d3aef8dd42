// Stands in for the shared-preference store of the NTP clock library (com.lyft.kronos), which the
// build does not have.
package com.facebook

import android.content.SharedPreferences

class B_2(val sharedPreferences: SharedPreferences)
