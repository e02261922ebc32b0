package ir.talveto.common.ui;

import android.view.View;

/**
 * Click listener used by RecyclerViews
 */
public interface OnItemClickListener {

    /**
     * Receives the tapped item's view and the position reported for it.
     */
    void onItemClick(View view, int position);
}
