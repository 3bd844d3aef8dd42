/*
 * Standalone helpers for the editor and the layers around it: analytics event naming, adjustment
 * lookup and filter building, colour-picker point clamping, a Room lookup of work-spec info,
 * transport packet clock reading, and Firebase credential conversion. The adjustment helpers chain
 * together. applyAdjustmentValues clones each adjustment, applies overrides found through
 * findAdjustmentById, then hands the clones to toFilterGroup. The other functions share no state
 * and need no call order, since each reads only its receiver and arguments.
 */
package app.editor.util2

import android.database.Cursor
import android.graphics.Point
import android.graphics.PointF
import androidx.work.impl.WorkDatabase_Impl
import com.bumptech.glide.c_2
import com.google.android.gms.internal.firebase_auth_api.zzaev
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.zze
import com.iab.omid.library.vungle.mkQ.bQBGvwRXjM
import filters.FilterBase
import filters.FilterGroup
import filters.FilterTypeA
import filters.FilterTypeB
import filters.FilterTypeC
import filters.FilterTypeD
import filters.FilterTypeE
import filters.FilterTypeF
import app.ui.helpers.AnalyticsEvent
import app.ui.helpers.WorkInfoDao
import app.ui.helpers.WorkSpecInfo
import app.ui.helpers.WorkSpecKey
import androidx.media3.common.util.ParsableByteArray as ByteReader
import room.RoomStatement
import ixvelio.app.remove.screen.colorpicker.ColorPickerView
import ixvelio.app.remove.screen.editor.adjustment.AdjustmentValues
import ixvelio.app.remove.screen.editor.adjustment.EditorAdjustment
import strings.EventNameBuilder
import tracking.EventSource
import kotlin.math.sqrt

fun buildClickBackEvent(source: EventSource): AnalyticsEvent {
    // The event name is the source's name passed through EventNameBuilder.withSuffix with
    // "_CLICK_BACK", and the event is built from that name alone.
    val name = EventNameBuilder.withSuffix(source.sourceName(), "_CLICK_BACK")
    return AnalyticsEvent(name)
}

fun findAdjustmentById(id: String, items: List<EditorAdjustment>): EditorAdjustment? {
    // A linear scan that returns the first adjustment whose id matches, so with duplicate ids the
    // earliest wins. It returns null when nothing matches or the list is empty.
    return items.firstOrNull { it.id == id }
}

// Pulls a point lying outside the circle centred in the view back onto its edge.
fun ColorPickerView.clampToCircle(point: Point): Point {
    val center = Point(measuredWidth / 2, measuredHeight / 2)
    val cx = width * 0.5f
    val cy = height * 0.5f
    var dx = point.x - cx
    var dy = point.y - cy
    val r = c_2.m(cx, cy)
    val d = dx * dx + dy * dy
    // Only points farther than r from the centre are moved, and scaling both offsets by r over the
    // distance keeps their direction. Example: offset (30, 40) lies 50 away, so with r = 25 the
    // factor is 0.5, giving (15, 20).
    if (sqrt(d.toDouble()) > r) {
        val a: Float =
            (r.toDouble() / sqrt(d.toDouble())).toFloat()
        dx *= a
        dy *= a
    }
    // toInt drops the fractional part, so the result can differ from the exact edge point by less
    // than one pixel on each axis.
    return Point(
        (dx + cx).toInt(), (dy + cy).toInt()
    )
}

fun WorkInfoDao.findWorkSpecInfo(key: WorkSpecKey): WorkSpecInfo? {
    val statement =
        RoomStatement.acquire(2, bQBGvwRXjM.ZhVsT)
    // A null id is bound as SQL NULL rather than as a string.
    if (key.workSpecId == null) {
        statement.bindNull(1)
    } else {
        statement.bindString(1, key.workSpecId)
    }
    statement.bindLong(2, key.generation.toLong())
    val workDatabase_Impl =
        (__db as WorkDatabase_Impl)
    workDatabase_Impl.assertNotSuspendingTransaction()
    val cursor: Cursor = workDatabase_Impl.query(statement, null)
    try {
        // The values returned by c_2.B are used as column indexes for the reads below.
        val workSpecId = c_2.B(cursor, "work_spec_id")
        val generation = c_2.B(cursor, "generation")
        val systemId = c_2.B(cursor, "system_id")
        // Only the first row is read, and an empty result yields null.
        return if (!cursor.moveToFirst()) {
            null
        } else {
            val workSpecId2 =
                if (cursor.isNull(workSpecId)) null else cursor.getString(workSpecId)
            val generation2 = cursor.getInt(generation)
            val systemId2 = cursor.getInt(systemId)
            WorkSpecInfo(workSpecId2, generation2, systemId2)
        }
    } finally {
        // Runs on every exit path, including the null return and any exception, so the cursor is
        // always closed and the statement released.
        cursor.close()
        statement.release()
    }
}

fun List<EditorAdjustment>.hasModifiedAdjustment(): Boolean =
    this.any { item -> item.currentValue != item.defaultValue }

// Returns the clock value carried in the adaptation field of a packet with the given PID,
// or the unset marker when there is none.
fun readTimestamp(
    packet: ByteReader, startPos: Int,
    searchPid: Int
): Long {
    // startPos must point at the first byte of a packet, because the four-byte header word is read
    // from there.
    packet.setPosition(startPos)
    // Five bytes are required: the header word plus the byte that follows it.
    if (packet.bytesLeft() < 5) {
        return -9223372036854775807L
    } else {
        val pesPacketStart: Int = packet.readInt()
        // The unset marker is returned when bit 23 of the header word is set, when bits 8 to 20
        // differ from searchPid, or when bit 5 is clear.
        if ((0x800000 and pesPacketStart) != 0) {
            return -9223372036854775807L
        } else if (((0x1fff00 and pesPacketStart) shr 8) != searchPid) {
            return -9223372036854775807L
        } else if ((pesPacketStart and 0x20) != 0) {
            // The byte read here is the adaptation field length. It must be at least 7, and 7
            // bytes must remain: one flags byte plus six clock bytes.
            if (packet.readUnsignedByte() >= 7
                && packet.bytesLeft() >= 7
            ) {
                // Bit 4 of the flags byte must be set before the six bytes are read.
                if ((packet.readUnsignedByte() and 0x10) == 16) {
                    val pcr = ByteArray(6)
                    packet.readBytes(pcr, 0, pcr.size)
                    // Builds a 33-bit value from the first four bytes and the top bit of the
                    // fifth; the rest of the fifth byte and all of the sixth are ignored. Example:
                    // bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
                    return ((pcr[0].toLong() and 0xffL) shl 25) or ((pcr[1].toLong() and 0xffL) shl 17) or ((pcr[2].toLong() and 0xffL) shl 9) or ((pcr[3].toLong() and 0xffL) shl 1) or ((pcr[4].toLong() and 0xffL) shr 7)
                }
                return -9223372036854775807L
            }
            return -9223372036854775807L
        } else {
            return -9223372036854775807L
        }
    }
}

fun List<EditorAdjustment>.toFilterGroup(): FilterGroup =
    FilterGroup(this.mapNotNullTo(ArrayList<FilterBase>()) {
        it.holder?.filter
    })

fun List<EditorAdjustment>.applyAdjustmentValues(adjustmentValues: AdjustmentValues): FilterGroup {
    // Each adjustment is rebuilt around a fresh filter of the same class with fixed constructor
    // arguments. As a result, only the clones receive setValue calls, and the receiver's
    // adjustments are left untouched.
    val clonedAdjustments = this.map {
        val filter = when (val filter = it.filter) {
            is FilterTypeA -> FilterTypeA()
            is FilterTypeB -> FilterTypeB(1.0f)
            is FilterTypeE -> FilterTypeE()
            is FilterTypeC -> FilterTypeC()
            is FilterTypeD -> {
                val center = PointF(0.5f, 0.5f)
                val values = floatArrayOf(0f, 0f, 0f)
                val radius = 1f
                val gradient = 1f
                FilterTypeD(center, values, radius, gradient)
            }
            is FilterTypeF -> FilterTypeF()
            else -> {
                // Any filter class other than the six listed aborts the whole build.
                throw IllegalStateException("Sub class ${filter::class.java.name} is not supported")
            }
        }
        // Copying currentValue first means the overrides below replace only the ids they name,
        // while every other clone keeps its current value.
        EditorAdjustment(it.id, filter, it.sortOrder, it.iconRes, it.minValue, it.maxValue, it.defaultValue)
            .also { clonedAdjustment ->
                clonedAdjustment.setValue(it.currentValue)
            }
    }

    // Ids with no matching clone are ignored. When ids are duplicated, only the first matching
    // clone is updated.
    for ((id, value) in adjustmentValues.values) {
        findAdjustmentById(id, clonedAdjustments)?.setValue(value.toFloat())
    }
    return clonedAdjustments.toFilterGroup()
}

/**
 * Each supported credential class maps to a zzaev carrying its provider id string, with tenantId
 * always in the seventh argument. Fields a and b fill different slots per class; for example,
 * Twitter puts b fifth and Play Games puts a sixth.
 */
fun AuthCredential.toProviderRequest(tenantId: String?): zzaev {
    if (this is GoogleAuthCredential) {
        return zzaev(
            a,
            b,
            "google.com",
            null,
            null,
            null,
            tenantId,
            null,
            null,
        )

    } else if (this is FacebookAuthCredential) {
        return zzaev(
            null,
            a,
            "facebook.com",
            null,
            null,
            null,
            tenantId,
            null,
            null,
        )
    } else if (this is TwitterAuthCredential) {
        return zzaev(
            null,
            a,
            "twitter.com",
            null,
            b,
            null,
            tenantId,
            null,
            null,
        )
    } else if (this is GithubAuthCredential) {
        return zzaev(
            null,
            a,
            "github.com",
            null,
            null,
            null,
            tenantId,
            null,
            null,
        )
    } else if (this is PlayGamesAuthCredential) {
        return zzaev(
            null,
            null,
            "playgames.google.com",
            null,
            null,
            a,
            tenantId,
            null,
            null,
        )
    } else if (this is zze) {
        // A zzaev already stored in d is returned as is, which ignores tenantId. Otherwise a new
        // one is built from the credential's own fields, with a in the provider-id slot.
        return d
            ?: zzaev(
            b,
            c,
            a,
            null,
            f,
            null,
            tenantId,
            e,
            g
        )
    } else {
        // Any other AuthCredential subclass is rejected here.
        throw IllegalArgumentException(
            "Unsupported credential type."
        )
    }
}
