/*
 * onSingleTapUp returns true, so the GestureDetector in RecyclerItemClickListener reports each
 * completed single tap as handled.
 */
package ir.talveto.common.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener owner;

    TapGestureListener(RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
