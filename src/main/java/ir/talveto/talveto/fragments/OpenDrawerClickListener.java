/*
 * On click, opens the drawer on the right edge through the shared DrawerController instance. The
 * dashboard fragment it holds is not used in the click.
 */
package ir.talveto.talveto.fragments;

import android.view.Gravity;
import android.view.View;

import ir.talveto.common.ui.DrawerController;

class OpenDrawerClickListener implements View.OnClickListener {

    final DashboardFragment fragment;

    OpenDrawerClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DrawerController.getInstance().openDrawer(Gravity.RIGHT);
    }
}
