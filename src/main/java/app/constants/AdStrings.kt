/*
 * Holds named string values in one singleton object. Each entry is a @JvmField var, so Java code
 * reads and writes it as a plain static field with no getter, and any code may reassign it at run
 * time. Some entries share the same text: thisReceiverName and thisReceiverLabel are both
 * "<this>". Each field is still a separate slot, so changing one leaves the other unchanged.
 */
package app.constants

object AdStrings {
    @JvmField var heLabel = "he"
    @JvmField var opaqueValue = "6gmo4xnyZNalDG+/4eFYRg3H75rhcg0JPASG/y34gQ8="
    /**
     * Has the same text as thisReceiverLabel. Reassigning either field does not update the other.
     */
    @JvmField var thisReceiverName = "<this>"
    @JvmField var vorbisMimeType = "audio/vorbis"
    @JvmField var openBracketText = "["
    @JvmField var openedAppTimeKey = "OPENED_APP_TIME"
    @JvmField var playablePreloadKey = "playable_is_preload"
    @JvmField var requireProBooleanLabel = ", requirePro_Boolean="
    @JvmField var sourceKey = "source"
    @JvmField var emptyListMessage = "empty list"
    @JvmField var setUseSessionTicketsMethod = "setUseSessionTickets"
    @JvmField var sessionRepositoryName = "sessionRepository"
    @JvmField var tlsAnonCipherSuiteName = "TLS_DH_anon_WITH_RC4_128_MD5"
    @JvmField var showIndexKey = "show_index"
    @JvmField var nullCastAnnotationMessage = "null cannot be cast to non-null type androidx.compose.ui.text.StringAnnotation"
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var requiredValueNullMessage = "Required value was null."
    @JvmField var mfaPendingCredentialKey = "mfaPendingCredential"
    @JvmField var hiddenValue = "hidden"
    @JvmField var cacheDirectoryTypeNullMessage = "CACHE_DIRECTORY_TYPE_NULL"
    @JvmField var bodyTypeKey = "bodyType"
    @JvmField var thisReceiverLabel ="<this>"
    @JvmField var baseLabel ="Base"
    @JvmField var videoControllerInterfaceName ="com.google.android.gms.ads.internal.client.IVideoController"
    @JvmField var gdprEnabledKey ="IS_GDPR_ENABLED"
    @JvmField var restorationValue ="restoration"
    @JvmField var audioValue ="audio"
    @JvmField var unexpectedExceptionKey ="UNEXPECTED_EXCEPTION"
    @JvmField var localCertificatesLabel =" localCertificates="
    @JvmField var exceptionLabel =", exception="
    @JvmField var yellowValue ="yellow"
    @JvmField var pcSuffix ="_pc"
    @JvmField var adapterReportAdClickedMessage ="Adapter called reportAdClicked."
    @JvmField var errorDescriptionKey ="error_description"
    @JvmField var emptyStringValue =""
    /**
     * Must stay declared above secureSettingName, which copies this value once when the object is
     * initialized. If this field is reassigned later, secureSettingName keeps the old text.
     */
    @JvmField var androidIdKey ="android_id"
    @JvmField var skipValue ="skip"
    @JvmField var emptyText =""
    @JvmField var versionString ="7.6.0.4"
    @JvmField var actionKey ="action"
    @JvmField var getApplicationMethodName ="getApplication"
    @JvmField var reflectedMemberName ="zzd"
    @JvmField var blockValue ="block"
    @JvmField var undefinedValue ="undefined"

    @JvmField var googleToHost ="google.to"

    /** The secure setting a device report reads: the device's id (androidIdKey). */
    @JvmField var secureSettingName = androidIdKey
}
