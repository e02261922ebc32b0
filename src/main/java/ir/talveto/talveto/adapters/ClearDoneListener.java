/*
 * Handles the clear button on the done group's header: each ingredient in that group has delete
 * called on it, the group is dropped from the adapter's map and the list is redrawn. Nothing
 * happens when the done group is absent.
 */
package ir.talveto.talveto.adapters;

import android.view.View;

import ir.talveto.talveto.models.database.Ingredient;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class ClearDoneListener implements View.OnClickListener {

    final GroceryListAdapter adapter;

    ClearDoneListener(GroceryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's current groups: the list may have been reloaded since the listener was made.
        LinkedHashMap groups = adapter.groups;
        if (groups.containsKey(adapter.doneGroupName)) {
            for (Ingredient ingredient : ((ArrayList<Ingredient>) groups.get(adapter.doneGroupName))) {
                ingredient.delete();
            }

            groups.remove(adapter.doneGroupName);
            adapter.notifyDataSetChanged();
        }
    }
}
