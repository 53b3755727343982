package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial (not rebuilt). It never has an ad: a load reports
 * "no fill" to the listener, posted to the main thread as an ad network answers; d() is false and
 * g() shows nothing.
 */
public class i {

    public static final int ERROR_CODE_NO_FILL = 3;

    private a_2 listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(f request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean d() {
        return false;
    }

    public void g() {
    }
}
