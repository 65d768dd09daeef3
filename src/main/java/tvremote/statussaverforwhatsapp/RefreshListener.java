/*
 * On a pull-to-refresh, shows the spinner, rebuilds the video grid from disk, then posts
 * RefreshDoneRunnable on this thread's Handler 2000 ms later.
 */
package tvremote.statussaverforwhatsapp;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    RefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.setupRecyclerView();
        new Handler().postDelayed(new RefreshDoneRunnable(this), 2000);
    }

    final VideoListFragment fragment;
}
