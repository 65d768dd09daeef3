/*
 * Runnable that sends the request path "splash_12/" followed by Constants.APP_VERSION through
 * ApiClient, handing the reply to a JsonResponseHandler that points back at this task and, through
 * it, at the activity.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.Constants;
import tvremote.statussaverforwhatsapp.moreapps.utils.ApiClient;

// Task to fetch JSON data from API
class JsonRequestTask implements Runnable {
    final Splash2Activity activity;

    JsonRequestTask(Splash2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.request("", "splash_12/" + Constants.APP_VERSION, false, new JsonResponseHandler(this));
    }
}
