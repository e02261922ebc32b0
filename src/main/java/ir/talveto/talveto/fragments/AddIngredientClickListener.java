/*
 * Opens the add-ingredient screen when a view in the grocery list fragment is clicked, using
 * request code 1 so a result can come back. On Lollipop and later, the clicked view is shared into
 * the new screen under a fixed transition name.
 */
package ir.talveto.talveto.fragments;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import ir.talveto.talveto.AddIngredientActivity;

class AddIngredientClickListener implements View.OnClickListener {

    final GroceryListFragment fragment;

    AddIngredientClickListener(GroceryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), AddIngredientActivity.class);
        // On Lollipop and later the host activity starts the screen, so the result goes to the
        // activity. Older versions start it through the fragment, which then gets the result in
        // its own onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), v, "grocery_list_and_add_ingredient_shared_view");
            fragment.getActivity().startActivityForResult(intent, 1, options.toBundle());
        }else{
            fragment.startActivityForResult(intent, 1);
        }
    }
}
