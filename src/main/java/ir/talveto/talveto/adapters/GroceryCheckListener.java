/*
 * Forwards a checkbox change to GroceryListAdapter.moveIngredient with the group, child and row
 * indices captured when the row was bound, so the indices describe the list as it was at that
 * bind.
 */
package ir.talveto.talveto.adapters;

import android.widget.CompoundButton;

class GroceryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroceryListAdapter adapter;
    final int groupIndex, childIndex, row;

    GroceryCheckListener(GroceryListAdapter adapter, int groupIndex, int childIndex, int row) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
        this.row = row;
    }

    @Override
    public void onCheckedChanged(CompoundButton doneCheckBox, boolean isChecked) {
        this.adapter.moveIngredient(this.groupIndex, this.childIndex, this.row, isChecked);
    }
}
