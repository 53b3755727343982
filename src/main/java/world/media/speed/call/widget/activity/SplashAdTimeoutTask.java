/*
 * Runnable posted 3 seconds after the splash ad fails to load. It opens Home unless another route
 * already has, and clears proceedToHome first so later routes do nothing.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;

class SplashAdTimeoutTask implements Runnable {

    final SplashAdListener adListener;

    SplashAdTimeoutTask(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        if (adListener.splashscreen.proceedToHome) {
            Intent intent = new Intent(adListener.splashscreen, Home.class);
            adListener.splashscreen.proceedToHome = false;
            adListener.splashscreen.startActivity(intent);
            adListener.splashscreen.finish();
        }
    }
}
