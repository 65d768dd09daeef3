package tvremote.statussaverforwhatsapp.moreapps.model;

import org.json.JSONException;
import org.json.JSONObject;

import tvremote.statussaverforwhatsapp.Constants;

/**
 * One app of the promo catalog.
 */
public class AppItem {

    private final String name;
    private final String logoUrl;
    private final String link;

    /** Reads a catalog item: application_name, icon and application_link. */
    public AppItem(JSONObject item) throws JSONException {
        // getString throws when a field is missing, so a caller's loop over the catalog ends at
        // that item.
        this.name = item.getString("application_name");
        // The icons are beside the catalog, as Splash2Activity loads them.
        this.logoUrl = Constants.API_BASE_URL + "images/" + item.getString("icon");
        this.link = item.getString("application_link");
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getLink() {
        return link;
    }
}
