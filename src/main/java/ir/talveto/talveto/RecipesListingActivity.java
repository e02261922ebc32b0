/*
 * Lists one category's recipes in a two-column grid, starting with page 1 fetched by GET and
 * handled by RecipesLoadCallback. The category comes from the intent's category extra. It supplies
 * the toolbar title and the slug for every page request, and loadRecipes accepts any page number
 * for that slug. The grid's scroll and item-tap listeners receive this activity. The overflow
 * menu's follow entry stores topics and starts a registration service for the category.
 */
package ir.talveto.talveto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.ui.RecyclerItemClickListener;
import ir.talveto.talveto.adapters.RecipeListingAdapter;
import ir.talveto.talveto.models.Category;
import ir.talveto.talveto.models.Topic;
import ir.talveto.talveto.services.GcmHelper;
import ir.talveto.talveto.services.RegistrationIntentService;

import java.util.ArrayList;

public class RecipesListingActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {
    ArrayList items;
    RecipeListingAdapter adapter;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    /**
     * Must be set before setupToolbar and loadRecipes, since both read it.
     */
    Category category;
    ImageButton overflowButton;
    private Toolbar toolbar;

    /**
     * The first argument of buildRecipesListUrl is null; the page number and the category slug
     * select the results.
     */
    final void loadRecipes(int page) {
        RequestHelper.sendRequest
                (
                        this,
                        Request.Method.GET,
                        new ApiUrls().buildRecipesListUrl(null, page, category.getSlug()),
                        new RecipesLoadCallback(this)
                );
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Assumes getSupportActionBar() is non-null here, unlike RecipeDetailsActivity, which
        // checks it.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.findViewById(R.id.action_back).setOnClickListener(new RecipesListingCloseListener(this));
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(category.getName());

        overflowButton = (ImageButton) toolbar.findViewById(R.id.overflow_button);
        if (overflowButton != null) {
            overflowButton.setOnClickListener(new RecipesOverflowMenuListener(this));
        }
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recipes_listing_recycler);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // relaying out itself.
        recyclerView.setHasFixedSize(true);
        // Two columns. The same manager instance goes to the scroll listener, so that listener
        // works on the grid actually attached.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecipesListingScrollListener(this, layoutManager));
        // RecyclerItemClickListener turns touches into item taps and passes them to
        // RecipesItemClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecipesItemClickListener(this)));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Every item is reported as handled by returning true, but only the follow entry does
        // anything.
        switch (item.getItemId()) {
            case R.id.follow_category_menu_item:
                Intent intent = new Intent(this, RegistrationIntentService.class);
                // The intent gets the category's topic extras first. What putTopicExtras returns
                // is stored through Topic.saveAll before the service starts.
                Topic.saveAll(GcmHelper.putTopicExtras(intent, category));
                startService(intent);
                Logger.logInfo("Category subscribed");
                break;
        }
        return true;
    }

    public void hideProgress() {
        findViewById(R.id.progress_view).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipes_listing);

        // getExtras() is null when the intent carries no extras, so this screen requires a
        // category extra.
        category = (Category) getIntent().getExtras().getSerializable("category");
        setupToolbar();
        setupRecyclerView();
        // Pages start at 1.
        loadRecipes(1);
    }
}
