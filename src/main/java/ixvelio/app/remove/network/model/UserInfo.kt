package ixvelio.app.remove.network.model

/** The signed-in user as the backend knows them. Expiry dates are seconds since the epoch. */
data class UserInfo(
    val userId: String?,
    val subscriber: Subscriber?,
    val subscriberV2: SubscriberV2?
) {
    /** A web subscription. */
    data class Subscriber(
        val subscriptionId: String?,
        val expireDate: String?,
        val updateUrl: String?
    )

    /** An app subscription. */
    data class SubscriberV2(
        val subscriptionId: String?,
        val expiresDate: String?,
        val subPackage: String?,
        val isFromAppsumo: Boolean?
    )
}

data class UserInfoResponse(val userData: UserData?) {
    data class UserData(val user: UserInfo?)
}

data class UpdatePaymentUrlResponse(val updateUrl: String?)
