package codeless

import com.facebook.appevents.codeless.internal.PathComponent.MatchBitmaskType

/** Stands in for the Facebook SDK's codeless match kinds as R8 merged them: each kind's bit, as the SDK gives it. */
enum class MatchType {
    ID,
    TEXT,
    TAG,
    DESCRIPTION,
    HINT;

    fun value(): Int = MatchBitmaskType.valueOf(name).value
}
