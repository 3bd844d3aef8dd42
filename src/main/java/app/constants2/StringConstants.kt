/*
 * A singleton of string literals: keys, type names, message fragments and error texts that other
 * code reads by property name. Every property is a var, so any caller can reassign one at runtime,
 * and every later reader in the process then sees the new value. None of them is a compile-time
 * constant, so none can be used where Kotlin requires a const, such as an annotation argument.
 */
package app.constants2

object StringConstants {
    var coroutineResumeError = "call to 'resume' before 'invoke' with coroutine"

    var sendDiagnosticEventName = "sendDiagnosticEvent"

    var eglProtectedContentExtension = "EGL_EXT_protected_content"

    /**
     * Ends with '=', so a value is appended right after it, as in "values=abc".
     */
    var valuesParamPrefix = "values="

    var pagOpenIconUri = "local://pag_open_icon_id"

    var skyEditorEffectLaunchKey = "SKY_EDITOR_EFFECT_SETTING_LAUNCH"

    var videoNativePlayerName = "VideoNativePlayer"

    var geckoDebugTag = "gecko-debug-tag"

    var acoustic = "Acoustic"

    var implicitlyDiscoveredText = "implicitly discovered"

    /**
     * Ends with ": " so the error detail can be concatenated straight after the prefix.
     */
    var handleUrlErrorPrefix = "handleUrl, EX1->: "

    var mof = "mof"

    var valueKey = "value"

    var isDefaultKey = "isDefault"

    var internalServerErrorName = "INTERNAL_SERVER_ERROR"

    var ivRewardModeKey = "ivRewardMode"

    /**
     * The trailing space lets a type name follow directly, giving for example "has invalid type
     * Foo".
     */
    var invalidTypePrefix = "has invalid type "

    var toStringPlaceholder = "toString(...)"

    var enabledKeysetError = "keyset must contain at least one ENABLED key"

    var editingPhotoUriKey = "EDITING_PHOTO_URI"

    var mraidPrefix = "mraid_"

    var getXmlGraphResExpression = "res.getXml(graphResId)"

    var ndtSuffix = "_ndt"

    var heightKey = "height"

    var fbkName = "fbk"

    /**
     * Starts with ", " so it joins two parts of a message, as in "x, method: y".
     */
    var methodSeparator = ", method: "

    var connectEndTimestampKey = "run_2_connect_end_ts"

    var booleanTypeName = "boolean"

    var macrosKey = "macros"

    var firstOpenCountKey = "first_open_count"

    var cropLeftKey = "crop-left"

    var useDisplayedImpressionKey = "use_displayed_impression"

    var splashClickAreaKey = "splash_clickarea"

    var tableNameKey = "tableName"

    var zzeName = "zze"

    var spansFlagsKey = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_FLAGS_KEY"

    var linear = "LINEAR"

    /**
     * In java.text date patterns this is a four-digit year, a two-digit month and a two-digit day,
     * separated by hyphens; uppercase MM is the month, while lowercase mm would mean minutes.
     */
    var dateFormatPattern = "yyyy-MM-dd"

    var nativeLoadConfigFailureTimeKey = "native_load_config_failure_time"

    var idKey = "id"

    var newItemKey = "newItem"

    var readOnlyCollectionError = "Operation is not supported for read-only collection"

    var clothingKey = "clothing"

    var aquaPowerName = "AquaPowerM"

    var audioMp4MimeType = "audio/mp4"

    var callbackKey = "callback"

    /**
     * A Tink key type URL, which has to match character for character to name the AES-GCM-SIV key
     * type.
     */
    var aesGcmSivKeyType = "type.googleapis.com/google.crypto.tink.AesGcmSivKey"

    var propertyName = "property"

    var languageKey = "language"

    var interceptorTimeoutError = "Timeouts can't be adjusted in a network interceptor"

    var bodyNotNullCheck = ".body != null"
}
