package ir.talveto.common.util;

/**
 * This class will contain application wise constants
 * For example base url of the application should be here.
 */
public class Constants {

    /**
     * This is the host name only; ApiUrls adds the scheme and paths. The system property
     * "talveto.host" replaces it, so that a run can point the app at another server.
     */
    public static final CharSequence host = System.getProperty("talveto.host", "cookbook.example");
}
