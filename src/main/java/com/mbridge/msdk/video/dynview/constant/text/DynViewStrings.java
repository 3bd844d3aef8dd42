/*
 * Holds a flat pool of public static String fields: keys, log and error messages, SQL fragments
 * and labels for building description text. The fields are not final, so any code can reassign
 * one, and every later read in the process sees the new value. No method or call order links them;
 * each field is read on its own.
 */
package com.mbridge.msdk.video.dynview.constant.text;

public class DynViewStrings {
    public static String debugTimeoutKey = "gads:drx_debug:timeout_ms";
    public static String ugPrefix = "_ug";
    public static String tempIsReadyCheckKey = "m_temp_is_ready_check";
    /**
     * The text ends with "placement id: ", so appending the id gives a complete sentence.
     */
    public static String adAlreadyShowingMessage = "An ad is currently being viewed by the user. Please wait for the user to close the ad before requesting for another ad for placement id: ";
    public static String serviceMissingCode = "SERVICE_MISSING";
    public static String appIdKey = "appid";
    /**
     * This is a Linux cpufreq file path, read as text, that holds the top frequency of CPU core 0.
     */
    public static String cpuMaxFreqPath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    public static String adPlacementKey = "adPlacement";
    public static String viewModelStoreKey = "viewModelStore";
    public static String progressiveMediaPeriodName = "ProgressiveMediaPeriod";
    public static String triggerClickSourceKey = "trigger_click_source";
    public static String logTag = "zzd";
    /**
     * Labels of the form ", name=" go between values, so sizeLabel + 4 yields ", size=4".
     */
    public static String sessionIndexLabel = ", sessionIndex=";
    public static String tranceLabel = "Trance";
    public static String videoFrameNumberLabel = ", videoFrameNumber=";
    public static String missingPreInterceptorMessage = "can not find pre Interceptor , class:";
    public static String speedVideoOrTimerKey = "speedVideoOrTimer";
    public static String rewardVideoNewSpName = "sp_reward_video_new";
    public static String seqSwitchLayoutManagerName = "SeqSwitchLayoutManager";
    public static String acidJazzLabel = "Acid Jazz";
    public static String safeValue = "safe";
    public static String impressionIdKey = "impressionId";
    public static String apiLevelKey = "apiLevel";
    public static String unityInitCacheMessage = "Unity Ads init: check if webapp can be loaded from local cache";
    public static String dislikeSourceKey = "dislike_source";
    public static String realmeBrand = "realme";
    /**
     * This matches the platform's intent extra name for the audio plug state.
     */
    public static String audioPlugStateExtra = "android.media.extra.AUDIO_PLUG_STATE";
    public static String textEraseStateLabel = ", textEraseState=";
    public static String leftValue = "left";
    public static String jValue = "j";
    public static String nodeName = "node";
    public static String sizeLabel = ", size=";
    public static String base64Encoding = "base64";
    public static String playstoreLinkHandledMessage = "Playstore link handled successfully";
    public static String unexpectedJsonElementMessage = "Unexpected JSON element, expected JsonPrimitive, had ";
    public static String ridNKey = "rid_n";
    public static String fixed64Type = "FIXED64";
    public static String x2Label = ", x2=";
    public static String appSetIdKey = "app_set_id";
    public static String getIndexAction = "GET_INDEX";
    public static String hunterLabel = "Hunter";
    /**
     * This is paired with text that opens a parenthesis, to close it.
     */
    public static String closeParen = ")";
    public static String contextKey = "context";
    /**
     * The 256 here is only message wording, and editing it changes no limit.
     */
    public static String customReferenceDataTooLongMessage = "CustomReferenceData is greater than 256 characters";
    public static String biddingRewardedShowFailedMessage = "Failed to show bidding rewardedad from Liftoff Monetize.";
    /**
     * The leading and trailing spaces let it join directly, as in "x" + descLimitClause + 10
     * giving "x DESC limit 10".
     */
    public static String descLimitClause = " DESC limit ";
    public static String valueKey = "value";
    public static String keyName = "key";
    public static String chainName = "chain";
    public static String appOomKey = "appOOM";
    /**
     * The surrounding spaces keep two conditions apart when concatenated.
     */
    public static String andClause = " and ";
    public static String introductoryPricePeriodKey = "introductoryPricePeriod";
}
