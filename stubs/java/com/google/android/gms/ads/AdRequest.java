package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request and its builder (not rebuilt): build() makes a request
 * that carries nothing, since the stand-in reads nothing from it.
 */
public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
