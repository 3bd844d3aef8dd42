/*
 * Holds shared string constants as compile-time const vals on one object, loosely grouped by blank
 * lines, for use elsewhere in the program as keys, tags, event names, message texts and text
 * fragments.
 */
package app.removebg.constants

/**
 * Every member is a const val, so Kotlin inlines each value at its use sites, and a changed value
 * only takes effect in code that is recompiled against it.
 */
object StringConstants {
    const val urlKey = "url"
    const val widthKey = "width"
    const val idKey = "id"
    const val creativeIdKey = "creativeId"
    const val uiStateKey = "uiState"
    /**
     * zeroText and zeroValue below hold the same text but are separate constants, so editing one
     * leaves the other unchanged.
     */
    const val zeroText = "0"

    const val playableEnterSection = "playable_enter_section"
    const val adUnloadedAfterShowEvent = "onAdUnloadedAfterShowSuccess"
    const val feedbackAlertEvent = "onFeedbackAlertStatusNotify"
    const val bannerViewPrefix = "Banner view provided from "
    const val startDestinationPrefix = "Start destination "

    const val wifiName = "wifi"
    const val tagKey = "tag"
    const val fragmentKey = "fragment"
    const val zeroValue = "0"
    const val intType = "int"
    const val layoutKey = "layout"
    const val busConnection = "bus_con"
    const val thisPlaceholder = "<this>"
    const val contextKey = "context"
    const val inputUriKey = "inputUri"

    const val contentTypeHeader = "content-type"
    const val signatureListKey = "INAPP_DATA_SIGNATURE_LIST"
    const val nodeKey = "node"

    const val hostKey = "zzn"
    const val algKey = "alg"
    const val md5Algorithm = "md5"
    const val sha512Algorithm = "SHA512"
    const val apostrophe = "'"
    const val indexKey = "index"
    const val sspHostSeparator = " - sspHost - "
    const val rootConfigCastMessage = "null cannot be cast to non-null type com.inmobi.commons.core.configs.RootConfig"

    const val emptyText = ""

    const val aesCipherModePrefix = "AESSettingsCipherMode "
    const val settingVisibilityError = "Error with setting not visible reason"
    const val rangeOperator = " >= "

    const val deleteMethod = "DELETE"
    /**
     * Holds only a parenthesised column list, with no CREATE TABLE keyword or table name, so a
     * caller has to prepend those; id is the primary key, and retry_count and retryAfter default
     * to 0 when an insert omits them.
     */
    const val createTableSql =
        "(id TEXT PRIMARY KEY,url TEXT NOT NULL,headers TEXT,allow_redirects TEXT NOT NULL,priority TEXT NOT NULL,ack_required TEXT NOT NULL,time_created INTEGER NOT NULL,owner TEXT NOT NULL,retry_count INTEGER DEFAULT 0,retryAfter INTEGER DEFAULT 0,telemetry_metadata TEXT)"
    const val noMatchingElementMessage = "Collection contains no element matching the predicate."

    const val videoPlayerName = "VideoNativePlayer"
    const val emptyValue = ""
    const val fullScreenCloseEvent = "mbridge_full_rl_close"
    const val residueTypeError = "residueType greater than 2 is not decodable"
    /**
     * The backslash stops Kotlin string templating, so the stored text has a literal dollar sign;
     * collectionSizeReceiver below relies on the same escape.
     */
    const val outerThisKey = "this\$0"
    const val tlenTag = "TLEN"
    const val adNotFoundKey = "ad_object_not_found"
    const val searchAction = "SEARCH"
    const val drawRecycledMessage = "onDraw bitmap recycled"
    const val nfcTag = "NFC"
    const val resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    const val collectionSizeReceiver = "\$this\$collectionSize"
    const val keyframesError = "Cannot call getKeyframes on AnimatableSplitDimensionPathValue."
    const val destinationDirError = "Unable to access Destination Directory"
    const val closeParen = ")"
}
