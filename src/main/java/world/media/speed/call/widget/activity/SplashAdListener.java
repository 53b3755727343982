/*
 * Drives the splash screen's interstitial ad. It shows the ad once it loads, opens Home after the
 * ad is closed, and after a failed load waits 3 seconds through SplashAdTimeoutTask before opening
 * Home. Each step checks proceedToHome, which becomes false once any route has started Home.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {

    final Splashscreen splashscreen;

    SplashAdListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void onAdLoaded() {
        if (splashscreen.interstitialAd.isLoaded()) {
            // Skips showing the ad if another route has already opened Home.
            if (splashscreen.proceedToHome) {
                splashscreen.interstitialAd.show();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The Handler binds to the thread running this callback, and the task runs 3 seconds
        // later.
        new Handler().postDelayed(new SplashAdTimeoutTask(this), 3000L);
    }

    @Override
    public void onAdClosed() {
        if (splashscreen.proceedToHome) {
            Intent intent = new Intent(splashscreen, Home.class);
            // Cleared before Home starts, so the delay and timeout tasks do nothing later.
            splashscreen.proceedToHome = false;
            splashscreen.startActivity(intent);
            splashscreen.finish();
        }

    }
}
