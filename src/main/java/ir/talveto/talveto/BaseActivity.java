package ir.talveto.talveto;

/**
 * Base activity for the app's activities
 */
public class BaseActivity extends android.support.v7.a.ag {
}
