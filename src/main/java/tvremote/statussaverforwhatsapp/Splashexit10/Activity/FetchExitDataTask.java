/*
 * Runnable that sends the exit-data request, with a path of "exit_12/" plus Constants.APP_VERSION,
 * and passes the reply to an ExitResponseListener that reaches the activity through this task.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.Constants;
import tvremote.statussaverforwhatsapp.moreapps.utils.ApiClient;

class FetchExitDataTask implements Runnable {
    final BackActvity activity;

    FetchExitDataTask(BackActvity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", "exit_12/" + Constants.APP_VERSION, false, new ExitResponseListener(this));
    }
}
