/*
 * Receives the reply to the exit-data request that FetchExitDataTask sends. On success it sets
 * exitLoaded, stores the body under "exit_json" in the activity's data store, calls saveExitTime
 * and then calls loadExitAd. onFailure is empty, so a failed request changes no flag and caches
 * nothing.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.moreapps.utils.ApiClient;

class ExitResponseListener implements ApiClient.ResponseCallback {
    final FetchExitDataTask owner;

    ExitResponseListener(FetchExitDataTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(int code, String response) {
        this.owner.activity.exitLoaded = true;
        System.out.println("Response-" + response);
        System.out.println("Code-" + code);
        this.owner.activity.dataStore.setValue("exit_json", response);
        this.owner.activity.saveExitTime();
        this.owner.activity.loadExitAd();
    }

    @Override
    public void onFailure(int code, String excuse) {
    }
}
