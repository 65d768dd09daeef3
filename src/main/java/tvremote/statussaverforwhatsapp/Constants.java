package tvremote.statussaverforwhatsapp;

/**
 * Fixed endpoint and app settings readable anywhere as static fields.
 */
public class Constants {
    public static String BLOG_URL = "http://blog.example/";
    /**
     * Base of the promo catalog, followed by paths such as "splash_12/<APP_VERSION>".
     */
    public static String API_BASE_URL = "http://apps-catalog.example/catalog/";
    public static String STORE_BACKEND_URL = "http://backend.example/service/storeGCM/app";
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Example+Developer";
    /**
     * Mutable static, so any class may change it at run time.
     */
    public static int APP_VERSION = 1199;
}
