package tvremote.statussaverforwhatsapp.moreapps.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One app of the promo catalog.
 */
public class AppItem {

    /** Where the catalog's icons are, as Splash2Activity loads them. */
    public static final String IMAGES_URL = "http://apps-catalog.example/catalog/images/";

    private final String name;
    private final String logoUrl;
    private final String link;

    /** Reads a catalog item: application_name, icon and application_link. */
    public AppItem(JSONObject item) throws JSONException {
        this.name = item.getString("application_name");
        this.logoUrl = IMAGES_URL + item.getString("icon");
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
