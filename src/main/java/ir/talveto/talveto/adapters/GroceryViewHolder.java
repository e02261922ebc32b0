/*
 * Serves header and ingredient rows alike; newViewHolder fills only the views its layout has, so
 * header holders keep amountView, recipesView and doneCheckBox null and item holders keep
 * actionButton null.
 */
package ir.talveto.talveto.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class GroceryViewHolder extends RecyclerView.ViewHolder {

    TextView titleView, amountView, recipesView;
    CheckBox doneCheckBox;
    Button actionButton;

    final GroceryListAdapter adapter;

    public GroceryViewHolder(GroceryListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}
