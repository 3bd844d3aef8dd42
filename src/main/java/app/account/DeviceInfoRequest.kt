package app.account

import okhttp3.ResponseBody
import retrofit2.Response

/** The backend call of a device report (DeviceInfoReport): the report's fields and their MD5 [sign]. */
class DeviceInfoRequest(
    private val billingManager: BillingManager,
    private val deviceId: String?,
    private val source: String,
    private val countryCode: String,
    private val timestamp: Long,
    private val deviceModel: String,
    private val osVersion: String,
    private val sign: String,
) : suspend () -> Response<ResponseBody> {
    override suspend fun invoke(): Response<ResponseBody> =
        billingManager.api.reportDevice(deviceId, source, countryCode, timestamp, deviceModel, osVersion, sign)
}
