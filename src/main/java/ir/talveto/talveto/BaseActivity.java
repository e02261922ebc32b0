package ir.talveto.talveto;

import android.support.v7.widget.Toolbar;

import ir.talveto.common.ui.DrawerController;

/**
 * Base activity for the app's activities
 */
public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * A fragment's toolbar becomes the action bar of its host.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public DrawerController getDrawer() {
        return DrawerController.getInstance();
    }
}
