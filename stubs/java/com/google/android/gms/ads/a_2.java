package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener base (not rebuilt): a() loaded, a(int) failed with an
 * error code, c() closed. Each does nothing unless overridden.
 */
public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
