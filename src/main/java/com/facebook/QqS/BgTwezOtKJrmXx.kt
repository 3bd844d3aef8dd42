/*
 * Holds another table of mutable string constants, published to Java as static fields through
 * @JvmField. It covers keys, a MIME type, an HTTP header name, log tags and message pieces, and
 * any caller may reassign an entry.
 */
package com.facebook.QqS

object BgTwezOtKJrmXx {
    /**
     * The backslash escapes keep the dollar signs literal, so the stored text is the
     * dollar-A-dollar-colon sequence rather than a Kotlin string template.
     */
    @JvmField var GlBsMQUGjdyAXi = "\$A\$:"
    @JvmField var NVWxglk = "app_id"
    @JvmField var tFgHfXpfd = "appState_"
    @JvmField var uNHKMFXvLvD = "application/json"
    @JvmField var HYrKdnHprr = "audio/ac4"
    @JvmField var REHrPK = "BillingHelper"
    /**
     * Two entries share the same text here, as do the two coroutine messages below. Each is still
     * its own field and can be reassigned separately.
     */
    @JvmField var FHrdsCgoHfBd = "block"
    @JvmField var JtObuOIx = "block"
    @JvmField var ZRjGUZsk = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var eStJcRFBWalzkz = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var vOWjerxr = "consent_settings"
    @JvmField var qPeQf = "Content-Type"
    @JvmField var HnhWvOHZoTh = "DEFINED_BY_JAVASCRIPT"
    @JvmField var ZDC = "encoder"
    @JvmField var JUbE = "Reached EOF while skipping "
    @JvmField var uTQneQBFUjE = "flex_end"
    @JvmField var xQmjNLSbZKhqzH = "Fragment "
    @JvmField var bdfvXYwBRBVv = "i-hak"
    /**
     * Holds the Android resource prefix used when declaring a new view id.
     */
    @JvmField var rpyRHNYKXcMgm = "@+id/"
    /**
     * Escaped like the first entry, so the leading dollar parts stay literal text instead of being
     * read as a template.
     */
    @JvmField var sJOZsnqnbtSXqaN = "\$this\$calculateInputScaleFactor"
    @JvmField var wvqKuWhgF = "INTEGER"
    @JvmField var vsyMBWQhJJqcbL = "IS_ONBOARDING_SHOWN"
    @JvmField var HYzdySOkHoheug = "jsonObject.opt(propertyName)"
    @JvmField var fOsLthAxOLK = "layout"
    @JvmField var munjzTlC = "macros"
    @JvmField var wfFlgjLtAOfUfeN = "The mapper function returned a null value."
    @JvmField var sHtt = "MBAcquireRewardPopView"
    @JvmField var aaDUjIoWYtaAoxq = "NO_PREFIX"
    @JvmField var otGVSBzwNc = "p"
    @JvmField var FDReNLobJKxTq = "parseNetworkResponse error: "
    @JvmField var TpBNpXCFssek = "requires_storage_not_low"
    @JvmField var SKAi = "rom_version"
    @JvmField var nYvcuyzIks = "TAG"
    /**
     * Begins with a space so it can be appended directly after other text.
     */
    @JvmField var nqPYxZIhqeIKXf = " mTargetRequestCode="
    @JvmField var mjviQhNWjtluDk = "<this>"
    @JvmField var vdAByco = "tref"
    @JvmField var MAdBT = "ugen_md5"
    @JvmField var aIrcSNRuGXCQHk = ", url='"
    @JvmField var jzXLgFYijcpKJC = "view"
    @JvmField var ojHmUXSjahnPKGZ = "WorkConstraintsTracker"
    @JvmField var sZieJWbyu = "zzam"
}
