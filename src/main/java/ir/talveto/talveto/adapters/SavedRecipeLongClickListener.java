/*
 * Records the long-pressed row on the adapter and returns false, so the long click is not consumed
 * and the row's context menu still opens.
 */
package ir.talveto.talveto.adapters;

import android.view.View;

class SavedRecipeLongClickListener implements View.OnLongClickListener {

	final SavedRecipesAdapter adapter;
	final int position;

	SavedRecipeLongClickListener(SavedRecipesAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View view) {
		this.adapter.longPressedPosition = position;

		return false;
	}
}
