package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the Facebook SDK's Bolts measurement-event listener (a library internal that R8
 * merged into the project under this name): the listener, its application context and the one
 * stored instance. It receives the broadcasts and does nothing with them.
 */
public final class d_2 extends BroadcastReceiver {

    public static d_2 c;

    public final Context b;

    public d_2(Context context) {
        this.b = context.getApplicationContext();
    }

    public static d_2 a() {
        return c;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
