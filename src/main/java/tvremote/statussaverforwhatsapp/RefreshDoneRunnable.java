/*
 * Ends a swipe refresh: posted by RefreshListener for 2000 ms later, it stops the fragment's
 * spinner and shows a short "Refreshed!" toast.
 */
package tvremote.statussaverforwhatsapp;

import android.widget.Toast;

class RefreshDoneRunnable implements Runnable {
    RefreshDoneRunnable(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.refreshLayout.setRefreshing(false);
        Toast.makeText(owner.fragment.getContext(), "Refreshed!", Toast.LENGTH_SHORT).show();
    }

    final RefreshListener owner;
}
