package tvremote.statussaverforwhatsapp.activity;

/**
 * Ad listener whose callbacks all do nothing. It exists only to satisfy the listener interface.
 */
class NoOpAdListener implements com.facebook.ads.t {
    final MainPageActivity activity;

    NoOpAdListener(MainPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i adError) {
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
    }
}
