/*
 * Callback for the splash request. On success it sets apiCalled, stores the raw body under
 * "splash1_json" in the activity's dataStore, then calls saveSplashTime and checkSplashTime in
 * that order. A failure changes no state.
 */
package tvremote.statussaverforwhatsapp.Splashexit10.Activity;

import tvremote.statussaverforwhatsapp.moreapps.utils.ApiClient;

// Handler for JSON API response
class JsonResponseHandler implements ApiClient.ResponseCallback {
    final JsonRequestTask loader;

    JsonResponseHandler(JsonRequestTask loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(int statusCode, String body) {
        loader.activity.apiCalled = true;
        System.out.println("Response-" + body);
        System.out.println("Code-" + statusCode);

        // The body is stored before the two time methods run, so it is already in dataStore when
        // they are called.
        loader.activity.dataStore.setValue("splash1_json", body);
        loader.activity.saveSplashTime();
        loader.activity.checkSplashTime();
    }

    @Override
    public void onFailure(int statusCode, String body) {
        // Empty
    }
}
