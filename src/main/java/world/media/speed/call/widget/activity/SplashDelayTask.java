/*
 * Fallback Runnable that runs 10 seconds after the ad request starts. It opens Home if no ad route
 * has yet, and clears proceedToHome so the ad callbacks stop navigating.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;

class SplashDelayTask implements Runnable {

    final Splashscreen splashscreen;

    SplashDelayTask(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void run() {
        if (splashscreen.proceedToHome) {
            Intent intent = new Intent(splashscreen, Home.class);
            splashscreen.proceedToHome = false;
            splashscreen.startActivity(intent);
            splashscreen.finish();
        }
    }
}
