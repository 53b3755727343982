package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request builder (not rebuilt): a() builds the request, which is
 * the builder itself, since the stand-in reads nothing from it.
 */
public class f {

    public f a() {
        return this;
    }
}
