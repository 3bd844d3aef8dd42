/*
 * Gathers a secure setting value, the source, the country, the time and device details, signs them
 * with an MD5 digest and submits them through safeApiCall. Any exception is logged and not
 * rethrown.
 */
package app.account

import android.os.Build
import android.provider.Settings
import app.constants.AdStrings
import app.util.getStringPref
import app.auth.safeApiCall
import app.core.AppContextProvider
import logging.AppLog
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class DeviceInfoReport(val billingManager: BillingManager, val source: String) {
    suspend fun report() {
        try {
            val secureSettingValue = Settings.Secure.getString(billingManager.context.contentResolver, AdStrings.secureSettingName)
            // A stored country code takes precedence over the locale's country.
            val countryCode: String = getStringPref(AppContextProvider.get(), "COUNTRY_CODE") ?: Locale.getDefault().country
            val timestamp = System.currentTimeMillis() / 1000
            val deviceModel = Build.MODEL
            val deviceOSVersion = Build.VERSION.RELEASE
            val appVersion = "7.5.0"
            val queryBuilder = listOf(secureSettingValue, "android", source, countryCode, timestamp, deviceModel, deviceOSVersion, appVersion)
            val joinedString = queryBuilder.joinToString(separator = "|")
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(joinedString.toByteArray())
            // BigInteger drops leading zeros, so padding restores all 32 hex digits; a digest
            // starting with 0x0a would otherwise print 31.
            val digestHex = BigInteger(1, digest).toString(16).padStart(32, '0')

            // appVersion goes into the digest but is not passed in the request.
            val request = DeviceInfoRequest(billingManager, secureSettingValue, source, countryCode, timestamp, deviceModel, deviceOSVersion, digestHex)
            safeApiCall(request)
        } catch (e: Exception) {
            AppLog.logger.tag("LogService")
            AppLog.logger.error(e, "Unable to submit acknowledgePurchase")
            AppLog.logger.error(e)
        }
    }
}
