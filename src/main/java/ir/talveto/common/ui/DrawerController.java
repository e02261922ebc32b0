package ir.talveto.common.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

/**
 * Holds the main screen's drawer, so that fragments can open it and the activity can close it
 * once an item is chosen.
 */
public class DrawerController {

    private static DrawerController instance;

    private DrawerLayout drawerLayout;

    public static synchronized DrawerController getInstance() {
        if (instance == null) {
            instance = new DrawerController();
        }
        return instance;
    }

    public void attachDrawer(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void openDrawer(int gravity) {
        drawerLayout.openDrawer(gravity);
    }

    /**
     * The app's drawer opens at the right.
     */
    public void openDrawer() {
        openDrawer(Gravity.RIGHT);
    }

    /**
     * An item of the drawer at this gravity was chosen, so that drawer closes.
     */
    public void setSelectedItem(int gravity) {
        drawerLayout.closeDrawer(gravity);
    }
}
