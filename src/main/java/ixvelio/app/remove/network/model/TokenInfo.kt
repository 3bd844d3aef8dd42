package ixvelio.app.remove.network.model

/** A backend access token and the time (ms) it stops being accepted. */
data class TokenInfo(
    val access_token: String,
    val access_token_expired_at: Long
)
