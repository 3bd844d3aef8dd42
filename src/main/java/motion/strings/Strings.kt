/*
 * Holds shared string constants as fields of a singleton, and @JvmField exposes each to Java
 * callers as a static field with no getter. Every field is a var, so any code can reassign one and
 * all later readers see the new value.
 */
package motion.strings

/**
 * String constants used throughout the application.
 */
object Strings {
    @JvmField var bearer: String = "Bearer"
    @JvmField var ifRange: String = "if-range"
    @JvmField var state: String = "state"
    @JvmField var type: String = "type"
    @JvmField var resumeBeforeInvokeMessage: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var empty: String = ""
    @JvmField var self: String = "self"
    @JvmField var eventUptimeMs: String = "eventUptimeMs"
    @JvmField var viewModelJobKey: String =
        "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
    @JvmField var bridge: String = "bridge"
    @JvmField var equalsSign: String = "="
    /**
     * Starts with a period and a space so it can be appended directly after a preceding sentence.
     */
    @JvmField var localViewMessage: String =
        ". Are you overriding LocalView and providing a View that is not attached to the view hierarchy?"

    @JvmField var color: String = "color".ifBlank { "" }
    @JvmField var versionString: String = "MAL_16.9.91,3.0.1"
    @JvmField var nodeId: String = "nodeId"
    @JvmField var bridgeArgsKey: String = "com.facebook.platform.protocol.BRIDGE_ARGS"
    /**
     * Holds the same text as thisReceiver, but the two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField var thisReceiverAlt: String = "<this>"
    /**
     * Begins with a comma and space and ends with an equals sign, so appending it after one value
     * and then adding a number yields text like ", arcStartDx=3".
     */
    @JvmField var arcStartDxLabel: String = ", arcStartDx="
    @JvmField var numberType: String = "NUMBER"

    @JvmField var sizeExceeded: String = "sizeExceeded"

    @JvmField var empty1: String = ""
    @JvmField var channelPrefix: String = "channel="
    @JvmField var fbTag: String = "fb"

    @JvmField var renderTag: String = "UGenRender"
    @JvmField var thisReceiver: String = "<this>"
    @JvmField var invalidFontMetricsMessage: String =
        "Invalid fontMetrics: line height can not be negative."
    @JvmField var showFailedPrefix: String = "show failed - "
    @JvmField var noEncoderForTag: String = "No encoder for tag:"
    @JvmField var rewardedCallbackClass: String =
        "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback"
    @JvmField var empty2: String = ""
    /**
     * The backslash escapes the dollar sign, so the value is the literal text this$0 rather than a
     * string template.
     */
    @JvmField var outerThisName: String = "this\$0"
    @JvmField var dash: String = "-"
    @JvmField var notSupportedAs: String = ", not supported as "
    @JvmField var numericTwoDigit: String = "09"
    @JvmField var stateMachine: String = "StateMachine"
    @JvmField var guTag: String = "GU"
    @JvmField var valuesName: String = "values"
    @JvmField var macros: String = "macros"
    @JvmField var tag: String = "TAG"
    @JvmField var readMode: String = "r"
    @JvmField var both: String = "Both"
    @JvmField var oSuffix: String = "_o"
    @JvmField var initializeStateReset: String = "initializeStateReset"
    @JvmField var networkIoError: String = "NETWORK_IO_ERROR"
    @JvmField var mediationInfo: String = "mediation_info"
}
