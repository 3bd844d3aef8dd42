/*
 * Holds a shared table of string constants: keys, class names, log and error texts, and message
 * fragments. Each entry is a mutable var exposed through @JvmField, so Java callers read it as a
 * static field of the object. Any code may reassign an entry, and that changes what every later
 * reader sees.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.px.Zbkc

/**
 * Entries with identical text, such as the three coroutine resume messages, are separate fields.
 * Reassigning one of them leaves the others unchanged.
 */
object ygrkk {
    @JvmField var yhTOvYbbeFsc = "com.amazon.hardware.tv_screen"
    @JvmField var zfXSgWGSVm = "applicationId"
    @JvmField var WvCtFnnBAwz = "gads:gma_attestation:impression:enable"
    @JvmField var DmMNG = ""
    @JvmField var KvAjGYnqc = ""
    @JvmField var riviGlubduFtF = "bold"
    @JvmField var MAmWkE = "Event being bundled has no eventAggregate. appId, eventName"
    @JvmField var FXsy = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var JfAlVpzlP = "CampaignDownLoadTask"
    @JvmField var jxqCofMW = "canvas"
    /**
     * These short entries are fragments that only form readable text once joined with other
     * values. They include a closing parenthesis, a closing parenthesis with a period and, further
     * down, a single space.
     */
    @JvmField var aFrMjUz = ")"
    @JvmField var qxcfZXj = ")."
    @JvmField var XAwyBMo = "concat"
    @JvmField var FDV = "org.conscrypt.Conscrypt"
    @JvmField var KySL = "creation_timestamp"
    @JvmField var VoYyloAVAHdvWUH = "Exception encountered while decrypting bytes:\n"
    @JvmField var kMwFgVsqgrZurl = "Drum & Bass"
    @JvmField var jADlMJ = "Easy Listening"
    @JvmField var wRGxZJFhobW = "CGiNgw=="
    @JvmField var DVwhSNlZ = "Error storing event filter. appId"
    @JvmField var aMomVWRNnOj = "ExoPlayer:Playback"
    @JvmField var YVJsSfXMx = "holder"
    @JvmField var zWhjIKWwpEVbi = "id"
    @JvmField var qfMYdAtMtISYRC = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var rgbUszTBmcZpl = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var qoR = "input"
    @JvmField var CMsk = "insertViewBelow error "
    @JvmField var uVLdKIOSeyiJBq = "Invalid protobuf byte sequence"
    /**
     * Starts with a quote and ends with an equals sign, so it carries no meaning until other text
     * is placed on both sides of it.
     */
    @JvmField var NciIewfC = "', isHeaderBidding="
    @JvmField var QEbDQiHTnyHL = "item"
    @JvmField var hoBjcAdoZghDQ = "layer"
    @JvmField var GpNCXkhtNZ = "null cannot be cast to non-null type kotlin.Long"
    @JvmField var aHhP = "MAP"
    @JvmField var TVC = "mbridgeEffect"
    @JvmField var QLt = "isMeasurementExplicitlyDisabled"
    @JvmField var EBd = "native-assets-loading-video-composition-start"
    @JvmField var NTq = "ofFloat(...)"
    @JvmField var bnOaqtnecQ = "onNext called with null. Null values are generally not allowed in 2.x operators and sources."
    @JvmField var ruC = " to OutOfQuotaPolicy"
    /**
     * A single multi-line message whose embedded newline escapes break it into lines when it is
     * printed.
     */
    @JvmField var aRNnuRrUlhFb = "Paging received an event to display a static list, while still actively loading\nfrom an existing generation of PagingData. If you see this exception, it is most\nlikely a bug in the library. Please file a bug so we can fix it at:\nhttps://issuetracker.google.com/issues/new?component=413106"
    @JvmField var HOEo = "ACTION_NEXT_AT_MOVEMENT_GRANULARITY"
    @JvmField var dVriUxWNnxK = "quality_signals"
    @JvmField var fdxythJKnpN = "akv"
    @JvmField var hUA = "TAL"
    @JvmField var qQxvdmNLE = "active_check_duration"
    @JvmField var SyK = "reward"
    @JvmField var CnhFcn = "result"
    @JvmField var oeup = "shouldAutoPlay"
    @JvmField var jbKLplDMYh = " "
    @JvmField var yiF = "STRING"
    @JvmField var Poytr = "measurement.test.string_flag"
    @JvmField var YoDsZIV = "type"
    @JvmField var MkDdUvgiJoi = "unknown"
    /**
     * A standard charset name that the Java charset lookup accepts.
     */
    @JvmField var vNrgWr = "US-ASCII"
    @JvmField var wdbzPe = "webview_jsb_start"
}
