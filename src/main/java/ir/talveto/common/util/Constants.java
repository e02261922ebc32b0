package ir.talveto.common.util;

/**
 * This class will contain application wise constants
 * For example base url of the application should be here.
 */
public class Constants {

    /**
     * This is the host name only; ApiUrls adds the scheme and paths.
     */
    public static final CharSequence host = "cookbook.example";
}
