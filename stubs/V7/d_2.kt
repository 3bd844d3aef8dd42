package V7

/** Stands in for the consent SDK's OnConsentInfoUpdateFailureListener (R8 name V7.d_2). */
interface d_2 {
    fun onConsentInfoUpdateFailure(error: h_2)
}
