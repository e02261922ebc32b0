/*
 * Shows a grocery list grouped by name: groups maps each group name to a list of Ingredient, and
 * its insertion order is the section order on screen. A group keyed by the grocery_done string
 * collects checked ingredients, and the code treats the last section as that group whenever it
 * exists, both for the header's clear button and for a row's checked state and background.
 * Checking or unchecking a row goes through GroceryCheckListener into moveIngredient, which moves
 * the ingredient, redraws and saves its done flag.
 */
package ir.talveto.talveto.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.talveto.models.database.Ingredient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class GroceryListAdapter extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter {

    private final int VIEW_TYPE_ITEM = 1;
    private final int VIEW_TYPE_HEADER = 2;

    private final Context context;

    private int itemCount;

    public LinkedHashMap groups;
    /**
     * Key of the done group; ClearDoneListener reads it to find the group to delete.
     */
    String doneGroupName;

    private View.OnClickListener clearDoneListener;

    public GroceryListAdapter(Context context, LinkedHashMap groups) {
        this.groups = groups;
        this.context = context;
        this.updateItemCount();

        this.doneGroupName = context.getResources().getString(R.string.grocery_done);

        // An empty done group is dropped so it shows no header; the map must contain this key at
        // construction, since its list is read without a check.
        if (((ArrayList) groups.get(this.doneGroupName)).size() == 0) {
            groups.remove(this.doneGroupName);
        }

        this.clearDoneListener = new ClearDoneListener(this);
    }

    /**
     * Checking sends the ingredient to the done group and removes the group it left if that is now
     * empty; unchecking sends it back to the group named by its recipeType and removes the done
     * group if that is now empty. Either way the list is redrawn and the done flag is saved.
     */
    void moveIngredient(int group, int child, int row, boolean isChecked) {
        // Groups are addressed by position, so the name is found by taking the keys in insertion
        // order; values() and keySet() give that same order elsewhere in this class.
        String currentGroupName = (String) groups.keySet().toArray()[group];
        Ingredient ingredient = ((ArrayList<Ingredient>) groups.get(currentGroupName)).get(child);

        ((ArrayList) groups.get(currentGroupName)).remove(ingredient);

        if (isChecked) {
            if (((ArrayList) groups.get(currentGroupName)).size() == 0) {
                groups.remove(currentGroupName);
            }

            if (! groups.containsKey(doneGroupName)) {
                // A new done group is appended, which keeps it as the last section that bindHeader
                // and bindIngredient look for.
                groups.put(doneGroupName, new ArrayList<Ingredient>());
            }

            ((ArrayList) groups.get(doneGroupName)).add(ingredient);
            notifyDataSetChanged();

            ingredient.done = true;
            ingredient.save();
        }
        else {
            String refinedGroupName = ingredient.recipeType;

            if (groups.containsKey(refinedGroupName)) {
                ((ArrayList) groups.get(refinedGroupName)).add(ingredient);
            }
            else {
                // A missing group is put first: the map is copied, cleared, given the new group,
                // then refilled in its old order. For example, groups Soup then done become Salad,
                // Soup, done when an ingredient of type Salad is unchecked.
                HashMap tempHash = (HashMap) groups.clone();
                groups.clear();
                groups.put(refinedGroupName, new ArrayList<>(Collections.singletonList(ingredient)));
                groups.putAll(tempHash);
            }

            if (((ArrayList) groups.get(doneGroupName)).size() == 0) {
                groups.remove(doneGroupName);
            }

            // notifyDataSetChanged rebinds every row, which also gives each row a check listener
            // with indices valid for the new layout.
            notifyDataSetChanged();

            ingredient.done = false;
            ingredient.save();
        }
    }

    /**
     * For example, groups of 3 and 2 ingredients give 5, then 4 after the decrement, then 6 once
     * the 2 headers are added.
     */
    private void updateItemCount() {
        this.itemCount = 0;

        for (String key: (Set<String>) groups.keySet()) {
            this.itemCount += ((ArrayList) groups.get(key)).size();
        }

        // all items plus one header per group, less one
        this.itemCount--;

        this.itemCount += groups.size();
    }

    @Override
    public int getItemCount(int groupPosition) {
        return ((ArrayList<Ingredient>) new ArrayList<>(groups.values()).get(groupPosition)).size();
    }

    /**
     * Every group uses the header view type and every child uses the item type, matching the
     * branches in newViewHolder.
     */
    @Override
    public int getHeaderViewType(int group) {
        return VIEW_TYPE_HEADER;
    }

    @Override
    public int getSectionCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        bindHeader((GroceryViewHolder) holder, section);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        bindIngredient((GroceryViewHolder) holder, section, relativePosition, absolutePosition);
    }

    public void bindHeader(GroceryViewHolder holder, int position) {
        holder.titleView.setText((CharSequence) (new ArrayList<>(groups.keySet())).get(position));

        // Only the last header, and only while a done group exists, shows the clear button; other
        // headers hide it and drop its listener, since a recycled holder may have shown it before.
        if (position == groups.size() - 1 && groups.containsKey(doneGroupName)) {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setOnClickListener(this.clearDoneListener);

            if (((ArrayList) groups.get(new ArrayList<>(groups.keySet()).get(position))).size() > 0) {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.actionButton.setVisibility(View.GONE);
            holder.actionButton.setOnClickListener(null);
        }
    }

    public void bindIngredient(GroceryViewHolder holder, int groupIndex, int childIndex, int row) {
        Ingredient ingredient = ((ArrayList<Ingredient>) new ArrayList<>(groups.values()).get(groupIndex)).get(childIndex);

        holder.titleView.setText(ingredient.name);

        if (ingredient.count == 0) {
            holder.amountView.setVisibility(View.GONE);
        }
        else {
            holder.amountView.setVisibility(View.VISIBLE);
            String amount = ingredient.count + " " + ingredient.unit;
            holder.amountView.setText(amount);
        }

        if (ingredient.recipeTitle == null) {
            holder.recipesView.setVisibility(View.GONE);
        } else {
            holder.recipesView.setVisibility(View.VISIBLE);
            holder.recipesView.setText(ingredient.recipeTitle);
        }

        // The old listener is removed before setChecked so that restoring the state of a recycled
        // row does not call moveIngredient for the row it showed before.
        holder.doneCheckBox.setOnCheckedChangeListener(null);

        if (groupIndex == groups.size() - 1 && groups.containsKey(doneGroupName)) {
            // row is in last group; and done group exists
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.fragment_grocery_list_items_done_background));

	    holder.doneCheckBox.setChecked(true);
        }
        else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.fragment_grocery_list_items_background));

	    holder.doneCheckBox.setChecked(false);
         }

        holder.doneCheckBox.setOnCheckedChangeListener(new GroceryCheckListener(this, groupIndex, childIndex, row));
    }

    /**
     * Header holders get a title and an action button, item holders get title, amount, recipes and
     * checkbox; the type values are those returned by getHeaderViewType and getItemViewType.
     */
    public GroceryViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view;
        GroceryViewHolder holder = null;

        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.row_grocery_list, parent, false);
            holder = new GroceryViewHolder(this, view);
            holder.titleView = (TextView) view.findViewById(R.id.ingredient_title);
            holder.amountView = (TextView) view.findViewById(R.id.ingredient_amount);
            holder.recipesView = (TextView) view.findViewById(R.id.ingredient_recipes);
            holder.doneCheckBox = (CheckBox) view.findViewById(R.id.ingredient_done_checkbox);
        }
        else if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.row_grocery_list_header, parent, false);
            holder = new GroceryViewHolder(this, view);
            holder.titleView = (TextView) view.findViewById(R.id.header_title);
            holder.actionButton = (Button) view.findViewById(R.id.grocery_header_action);
        }

        return holder;
    }
}
