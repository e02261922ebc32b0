/*
 * Records the long-pressed row's position in the adapter and returns false, leaving the long press
 * unconsumed so the view's context menu can still open.
 */
package ir.talveto.talveto.adapters;

import android.view.View;

class SavedRecipeLongClickListener2 implements View.OnLongClickListener {
    final SavedRecipesAdapter2 adapter;
    final int position;

    SavedRecipeLongClickListener2(SavedRecipesAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.selectedPosition = position;
        return false;
    }
}
