/*
 * Listener for Home's interstitial ad: once the user closes the ad it opens Activity_Exit and
 * finishes Home. Its load and failure callbacks do nothing.
 */
package world.media.speed.call.widget.activity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

    final Home home;

    HomeAdListener(Home home) {
        this.home = home;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(home, Activity_Exit.class);
        home.startActivity(intent);
        home.finish();
    }


}
