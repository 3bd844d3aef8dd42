package ixvelio.app.remove.passportmaker.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A passport photo template of the passport maker's home config. */
@Parcelize
data class PassportTemplate(
    val id: String,
    val name: String,
) : Parcelable
