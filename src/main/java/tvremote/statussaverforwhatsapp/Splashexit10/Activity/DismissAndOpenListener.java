/*
 * Click handler that first dismisses the held BackActvity's exit dialog and then calls that
 * activity's openMainPage.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import android.view.View;

class DismissAndOpenListener implements View.OnClickListener {
    final BackActvity activity;

    DismissAndOpenListener(BackActvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitDialog.dismiss();
        this.activity.openMainPage();
    }
}
