package report;

import ads.webview.JsonMap;
import support.Timer;

/**
 * Stands in for the device report builder of an ad SDK (a library internal that R8 merged into the project). The report parts wait on their timers; the
 * device facts the SDK would gather come from SDK parts that are not here, so each part is empty.
 */
public final class ReportBuilder {
    public final Object primaryTimer = new Timer();
    public final Object secondaryTimer = new Timer();

    public Object buildPrimary() {
        return new JsonMap();
    }

    public Object buildSecondary() {
        return new JsonMap();
    }

    /** The App Set ID, once the lookup of it finished. */
    public String appSetId;

    /** The wait of the App Set ID part, finished when its lookup ends. */
    public final Object listener = new Timer();
}
