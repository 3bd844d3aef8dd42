// Stands in for an ads SDK's entry point (com.dialogbox.codes.ads.Mixroot), which is not served;
// home hands it the activity before creating itself. No ads are shown here.
package com.dialogbox.codes.ads;

import android.app.Activity;

public final class Mixroot {

    private Mixroot() {
    }

    public static void get(Activity activity) {
    }
}
