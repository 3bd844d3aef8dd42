/*
 * Wraps one ad listener callback as a Runnable, so it can be run later. The mode picks the
 * callback: 0 reports not filled, 1 reports opened, and anything else reports closed. The
 * two-argument constructor always yields the closed mode.
 */
package ads.webview;

import app.editor.util.EditorUtils;
import listeners.AdListener;

public final class DeferredAction implements Runnable {

    public final int mode;
    public final AdListener target;
    public final Router payload;

    public DeferredAction(AdListener target, Router payload) {
        mode = 2;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The mode may be any int; values other than 0 and 1 fall to the closed branch.
     */
    public DeferredAction(Router payload, AdListener target, int mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The listener receives the zone looked up by the router's zone id, not the router
                // itself.
                final AdZone zone = AdZones.get(payload.zoneId);
                target.onNotFilled(zone);
            }
            break;
            case 1: {
                target.onOpened(payload);
            }
            break;
            default: {
                // The showing flag is cleared before onClosed runs, so the listener already sees
                // no ad showing.
                EditorUtils.getAppInfo().adShowing = false;
                target.onClosed(payload);
            }
            break;
        }
    }
}
