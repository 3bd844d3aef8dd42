// Stands in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), which the Maven
// registry does not serve. The pending link is the link that opened the app: the intent's data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import links.PendingLink;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link [intent] opened the app with; null when it carries none. */
    public Task<PendingLink> getDynamicLink(Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forResult(new PendingLink(new PendingLink.LinkData(intent.getData().toString())));
    }
}
