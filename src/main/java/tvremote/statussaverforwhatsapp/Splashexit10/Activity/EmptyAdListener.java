package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import com.facebook.ads.t;

// Ad listener that ignores all events
class EmptyAdListener implements t {
    final Splash2Activity activity;

    /**
     * Every callback, including load errors, is ignored, so an ad failure produces no log and no
     * retry.
     */
    EmptyAdListener(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        // Empty
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        // Empty
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
        // Empty
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
        // Empty
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
        // Empty
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // Empty
    }
}
