package world.media.speed.call.widget.activity;

import android.content.Intent;
import android.os.Handler;

class SplashAdListener extends com.google.android.gms.ads.a_2 {

    final Splashscreen splashscreen;

    SplashAdListener(Splashscreen splashscreen) {
        this.splashscreen = splashscreen;
    }

    @Override
    public void a() {
        if (splashscreen.interstitialAd.d()) {
            if (splashscreen.proceedToHome) {
                splashscreen.interstitialAd.g();
            }
        }
    }

    @Override
    public void a(int n) {
        new Handler().postDelayed(new SplashAdTimeoutTask(this), 3000L);
    }

    @Override
    public void c() {
        if (splashscreen.proceedToHome) {
            Intent intent = new Intent(splashscreen, Home.class);
            splashscreen.proceedToHome = false;
            splashscreen.startActivity(intent);
            splashscreen.finish();
        }

    }
}
