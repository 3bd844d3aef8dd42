/*
 * Holds a flat pool of string literals as public static fields that other code reads by name,
 * mixing map and JSON keys, log and exception messages, a permission identifier, a MIME type and
 * text fragments for building longer strings. The class has no methods or instance state, and each
 * field gets its value once, when the class is initialized.
 */
package com.mbridge.msdk.video.module.listener.jiu;

/**
 * The fields are static but not final, so any code may reassign one, and every later read then
 * sees the new value instead of the literal written here.
 */
public class StringPool {
   public static String endscreenType = "endscreen_type";
   public static String idKey = "id";
   public static String pauseAction = "pause";
   public static String unknownActionMessage = "onBind received unknown action";
   public static String cleanupJobName = "CleanupJob";
   public static String psychedelicRockGenre = "Psychedelic Rock";
   /**
    * Starts with a comma and a space, so it only reads correctly when appended after an earlier
    * value; portSeparator and coerceInputValuesSuffix work the same way.
    */
   public static String cropMenuTitleSuffix = ", cropMenuCropButtonTitle=";
   public static String convsWeightKey = "convs.0.weight";
   public static String placeholderOverlapMessage = "placeholder can not overlap with paragraph.";
   public static String appOpenExpressViewName = "PAGAppOpenAdExpressView";
   public static String portSeparator = ", port=";
   public static String notBeforeClaimKey = "nbf";
   public static String targetUrlKey = "target_url";
   public static String bytesUnit = "Bytes";
   /**
    * A bare line feed, not the platform line separator, so text joined with it breaks the same way
    * on every system.
    */
   public static String newline = "\n";
   public static String userStateCodeKey = "user_state_code";
   public static String adUnitTelemetryKey = "adUnitTelemetry";
   public static String userActivationKey = "user_activation";
   public static String latencyKey = "latency";
   public static String coerceInputValuesSuffix = "', coerceInputValues=";
   public static String closeBracket = "]";
   public static String sgpcfKey = "sgpcf";
   public static String providerKey = "provider";
   public static String algorithmKey = "alg";
   public static String termsNotAgreedName = "TermsNotAgreed";
   /**
    * The full Android permission identifier, in the form that permission checks and requests
    * compare against.
    */
   public static String accessFineLocationPermission = "android.permission.ACCESS_FINE_LOCATION";
   public static String noContentDigestsMessage = "No content digests found";
   public static String withExecutorSeparator = " with executor ";
   public static String extraEventParamMessage = "Extra parameter without an event name. eventId";
   public static String indexPrefix = "Index: ";
   public static String htmlDisplayKey = "htmlDisplay";
   public static String unknownAssetTypeMessage = "Unknown assetType ( null ) received in adResponse";
   public static String thisModuleName = "$this$module";
   public static String videoNormalAdKey = "video_normal_ad";
   public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
   public static String futureMultiPatternName = "FUTURE_MULTI_PATTERN";
   public static String hasThreadsFileKey = "has_threads_file";
   public static String quoteOldValueName = "quote(oldValue)";
   /**
    * Mixed case as written; any equals check against this value is case sensitive and must match
    * it exactly.
    */
   public static String unknownValue = "unKnow";
   public static String descriptorKey = "descriptor";
   public static String errorApiBelow33Name = "ERROR_API_BELOW_33";
   public static String nativeCallbackMessage = "Lost reference to InMobiNative! callback cannot be given";
   public static String paidv2CreationTimeKey = "paidv2_creation_time";
   public static String ssaMimeType = "text/x-ssa";
   public static String underscore = "_";
   public static String cidKey = "cid";
   public static String rewardValueKey = "reward_value";
   public static String handleFocusCountersName = "handleFocusCounters";
}
