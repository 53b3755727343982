package world.media.speed.call.widget.activity;

import android.content.Intent;

class HomeAdListener extends com.google.android.gms.ads.a_2 {

    final Home home;

    HomeAdListener(Home home) {
        this.home = home;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int n2) {
    }

    @Override
    public void c() {
        Intent intent = new Intent(home, Activity_Exit.class);
        home.startActivity(intent);
        home.finish();
    }


}
