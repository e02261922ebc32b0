/*
 * Shows one recipe's full details and lets the user rate it, comment on it, save or delete it
 * locally and copy its ingredients to a grocery list. The recipe arrives either whole as a
 * serialized extra or as a bare id. In the id case, the toolbar, header, timing, rating and
 * comment views are built inside loadContent instead of onCreate. loadContent fills ingredients,
 * directions, notes and comments, then wires the save and add-all buttons. The save buttons switch
 * between save and delete through updateSaveButtons and resetSaveButtons, backed by SavedRecipes
 * rows. The listener classes in this package receive this activity and call back into its
 * package-private fields and final methods.
 */
package ir.talveto.talveto;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.pkmmte.view.CircularImageView;

import ir.talveto.app.R;
import ir.talveto.common.util.Logger;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.ui.UiUtils;
import ir.talveto.common.views.ITextView;
import ir.talveto.common.views.ParamImageButton;
import ir.talveto.talveto.models.BaseModel;
import ir.talveto.talveto.models.CatalogLabel;
import ir.talveto.talveto.models.CatalogTag;
import ir.talveto.talveto.models.Recipe;
import ir.talveto.talveto.models.RecipeInfo;
import ir.talveto.talveto.models.database.Ingredient;
import ir.talveto.talveto.models.database.SavedRecipes;

import java.util.ArrayList;

public class RecipeDetailsActivity extends BaseActivity {
    /**
     * Stored by setupHeader; the scroll-to-comments listener is attached only when this view and
     * the scroll view both exist.
     */
    View commentsView;
    /**
     * Set in every path of onCreate: either the passed recipe or a new Recipe holding only the
     * parsed id.
     */
    Recipe recipe;
    AppBarLayout appBarLayout;
    NestedScrollView scrollView;
    /**
     * Read by RateClickListener at click time, so it holds the value selected when the button is
     * pressed.
     */
    RatingBar ratingBar;
    Button ratingButton;
    /**
     * Raw list that showComments casts to RecipeInfo; while it is null, loadContent skips the
     * comments section.
     */
    ArrayList comments;
    /**
     * These form fields are bound by bindCommentViews for RecipeCommentSubmitListener; each is
     * null if the layout lacks it.
     */
    EditText commentName;
    EditText commentEmail;
    EditText commentText;
    Button sendCommentButton;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private View loadingView;
    /**
     * Taken from the from_recipe_box extra. When true, loadRecipeDetails builds the content from
     * the passed recipe without a network request.
     */
    private boolean fromRecipeBox = false;
    /**
     * True when the screen was opened with only an id. It tells loadContent to run the view setup
     * that onCreate skipped.
     */
    private boolean loadedById = false;
    /**
     * One listener instance shared by every per-ingredient plus button; setupTiming creates it.
     */
    private View.OnClickListener ingredientClickListener;
    private ImageButton addAllIngredientsButton;
    private SharedPreferences preferences;

    /**
     * Yes and no each get their own listener class holding this activity, so the answer reaches
     * the activity through those listeners.
     */
    final void showAddToMenuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getResources().getString(R.string.add_to_menu));
        builder.setPositiveButton(R.string.yes, new RecipeDetailsConfirmYesListener(this));
        builder.setNegativeButton(R.string.no, new RecipeDetailsConfirmNoListener(this));
        builder.setMessage(this.getResources().getString(R.string.do_you_want_to_add_to_menu));
        builder.show();
    }

    /**
     * Appends two views per comment. The first is a right-aligned row with the author name and
     * then a 50dp circular placeholder avatar with a red border. The second is the comment body.
     * Nothing is cleared first, so a second call would repeat every comment. The section is made
     * visible only after the loop.
     */
    private void showComments() {
        LinearLayout commentsContainer = (LinearLayout) this.findViewById(R.id.recipe_comments_container);

        // Unchecked cast: each element must be a RecipeInfo, or the loop throws
        // ClassCastException.
        for (RecipeInfo comment : (ArrayList<RecipeInfo>) comments) {

            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            ITextView author = new ITextView(this);
            LinearLayout.LayoutParams lparams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10dp gap between the name and the avatar added after it in the row.
            lparams.rightMargin = UiUtils.dpToPixels(this, 10.0);
            author.setLayoutParams(lparams);
            author.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
            // getDimension already returns pixels, hence COMPLEX_UNIT_PX below; the default sp
            // unit would scale the size a second time.
            float textSize = this.getResources().getDimension(R.dimen.text_size);
            author.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            author.setText(comment.getAuthor());
            ll.addView(author);

            CircularImageView authorImage = new CircularImageView(this);
            authorImage.setImageResource(R.drawable.img_user);
            int imageWidth = UiUtils.dpToPixels(this, 50.0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            authorImage.setLayoutParams(layoutParams);
            authorImage.setBorderColor(Color.RED);
            authorImage.setBorderWidth(UiUtils.dpToPixels(this, 2.0));
            authorImage.addShadow();
            ll.addView(authorImage);

            commentsContainer.addView(ll);

            ITextView content = new ITextView(this);
            content.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Only the right padding changes, to 60dp; the other three sides keep the view's
            // defaults.
            content.setPadding(content.getPaddingLeft(),
                    content.getPaddingTop(),
                    UiUtils.dpToPixels(this, 60.0),
                    content.getPaddingBottom());
            content.setGravity(Gravity.RIGHT);
            content.setText(comment.getContent());
            content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    textSize);
            content.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
            commentsContainer.addView(content);
        }
        this.findViewById(R.id.recipe_comments).setVisibility(View.VISIBLE);
    }

    /**
     * The extra-information section and the bottom save buttons are always shown. The channel link
     * and its join button are optional in the layout and are wired only when present.
     */
    private void showMoreInformation() {
        findViewById(R.id.recipe_more_informations).setVisibility(View.VISIBLE);
        findViewById(R.id.bottom_save_buttons).setVisibility(View.VISIBLE);
        View channelView = findViewById(R.id.channel_link);
        if (channelView != null) {
            channelView.setVisibility(View.VISIBLE);
            View joinButton = findViewById(R.id.join_our_channel);
            if (joinButton != null) {
                joinButton.setOnClickListener(new JoinChannelClickListener(this));
            }
        }
    }

    /**
     * more_details_loading must exist in the layout. loadingView is set only in the id path, hence
     * its null check.
     */
    void hideLoading() {
        findViewById(R.id.more_details_loading).setVisibility(View.GONE);
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * The card is hidden only when extras is null and notes is null or empty. Each CatalogLabel's
     * text is handed to Glide as an image source, with a 10% thumbnail loaded first. Each
     * CatalogTag becomes a right-aligned text line with 10dp bottom padding. Other element types
     * are skipped.
     */
    private void showChefNotes(String notes) {
        ArrayList extras = recipe.getExtras();
        if (extras != null || (notes != null && !notes.equals(""))) {

            LinearLayout chefNoteLayout = (LinearLayout) findViewById(R.id.chef_note_elements);
            if (chefNoteLayout != null && extras != null) {
                for (BaseModel element : (ArrayList<BaseModel>) extras) {
                    if (element instanceof CatalogLabel) {
                        ImageView imageView = new ImageView(this);
                        Glide.with(this).load(((CatalogLabel) element).getText()).thumbnail(0.1f).into(imageView);
                        chefNoteLayout.addView(imageView);
                    } else if (element instanceof CatalogTag) {
                        ITextView textView = new ITextView(this);
                        textView.setText(((CatalogTag) element).getText());
                        textView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray));
                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_size));
                        textView.setPadding(textView.getPaddingLeft(),
                                textView.getPaddingTop(),
                                textView.getPaddingRight(),
                                UiUtils.dpToPixels(this, 10.0));
                        chefNoteLayout.addView(textView);
                    }
                }
            }
        } else {
            findViewById(R.id.chef_note_card).setVisibility(View.GONE);
        }
    }

    /**
     * Attaches RecipeCommentClickListener to the more-comments button only when the layout has
     * one.
     */
    void setupMoreCommentsButton(ArrayList comments) {

        View moreComments = findViewById(R.id.more_comments_button);
        if (moreComments != null)
            moreComments.setOnClickListener(new RecipeCommentClickListener(this));
    }

    /**
     * For each ingredient string, adds a right-aligned row with its label and a small plus button.
     * A null or empty list hides the whole ingredients card instead and leaves the servings button
     * untouched.
     */
    private void showIngredients(ArrayList ingredients) {
        if (ingredients != null && ingredients.size() != 0) {

            Button servingsButton = (Button) this.findViewById(R.id.servings_button);
            servingsButton.setText(recipe.getServings());

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The same params and buttonparams objects are reused for every row and button, so a
            // later change to one would affect them all.
            params.bottomMargin = UiUtils.dpToPixels(RecipeDetailsActivity.this, 10.0);

            // getDimensionPixelSize rounds to whole pixels, unlike the float getDimension used by
            // the other builders.
            int textSize = getResources().getDimensionPixelSize(R.dimen.text_size);
            int labelColor = ContextCompat.getColor(this, R.color.dark_gray);
            int primaryColor = ContextCompat.getColor(this, R.color.primary);

            LinearLayout ingredientsContainer = (LinearLayout) RecipeDetailsActivity.this.findViewById(R.id.recipe_ingredients_container);
            // The 10dp value sets both the square button's width and height and its left margin.
            int imageButtonSize = UiUtils.dpToPixels(RecipeDetailsActivity.this, 10.0);
            LinearLayout.LayoutParams buttonparams = new LinearLayout.LayoutParams(
                    imageButtonSize, imageButtonSize);
            buttonparams.leftMargin = imageButtonSize;

            for (String ingredient : (ArrayList<String>) ingredients) {

                final LinearLayout ll = new LinearLayout(RecipeDetailsActivity.this);
                ll.setLayoutParams(params);
                ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                ITextView ingredientLabel = new ITextView(RecipeDetailsActivity.this);
                ingredientLabel.setText(ingredient);
                ingredientLabel.setGravity(Gravity.RIGHT);
                ingredientLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                ingredientLabel.setTextColor(labelColor);

                ll.addView(ingredientLabel);

                ParamImageButton imageButton = new ParamImageButton(RecipeDetailsActivity.this);
                imageButton.setBackgroundColor(Color.TRANSPARENT);
                imageButton.setImageResource(R.drawable.ic_plus);
                imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageButton.setColorFilter(primaryColor);
                imageButton.setLayoutParams(buttonparams);
                // Each button carries its own ingredient text under the key ingredient, so the
                // listener shared by all buttons has a per-button value to read.
                imageButton.putParam("ingredient", ingredient);
                imageButton.setOnClickListener(ingredientClickListener);
                ll.addView(imageButton);

                ingredientsContainer.addView(ll);
            }
        } else {
            findViewById(R.id.ingredients_card).setVisibility(View.GONE);
        }
    }

    /**
     * Stores a new SavedRecipes row built from the current recipe with the menu flag, then
     * confirms in a short snackbar. A positive id from save() is only logged. updateSaveButtons
     * looks the row up again by recipe id, so the buttons turn into delete buttons only if a row
     * is found.
     */
    void saveRecipe(boolean putOnMenu) {
        SavedRecipes savedRecipe = new SavedRecipes(recipe);
        savedRecipe.setShowOnMenu(putOnMenu);
        long id = savedRecipe.save();
        if (id > 0) {
            Logger.logDebug("Recipe saved to database");
        }
        // For example, putOnMenu true picks recipe_saved_and_added_to_menu, and false picks
        // recipe_saved.
        String message = putOnMenu ? this.getResources().getString(R.string.recipe_saved_and_added_to_menu) :
                this.getResources().getString(R.string.recipe_saved);

        Snackbar snackbar = Snackbar.make(findViewById(R.id.recipe_details_root), message, Snackbar.LENGTH_SHORT);

        UiUtils.setSnackbarTextStyle(this, snackbar,
                getResources().getDimension(R.dimen.text_size), R.id.snackbar_text);
        snackbar.show();
        updateSaveButtons();
    }

    /**
     * The add-to-menu dialog's answer: saves with that flag, then offers to add all ingredients.
     */
    final void saveProceedToAddAll(boolean putOnMenu) {
        saveRecipe(putOnMenu);
        confirmAddAllIngredients();
    }

    /**
     * Numbers each step from 1 and follows it with a 1dp dashed divider with 10dp above and below.
     * For example, ["Boil water", "Add rice"] gives "1. Boil water", a divider, "2. Add rice", a
     * divider. A divider also follows the last step.
     */
    private void showDirections(ArrayList directions) {

        if (directions != null && directions.size() != 0) {
            LinearLayout directionsContainer = (LinearLayout) this.findViewById(R.id.recipe_directions_container);

            float textSize = this.getResources().getDimension(R.dimen.text_size);
            int labelColor = ContextCompat.getColor(this, R.color.dark_gray);

            int counter = 1;
            int lineHeight = UiUtils.dpToPixels(this, 1.0);
            int verticalMargin = UiUtils.dpToPixels(this, 10.0);
            for (String direction : (ArrayList<String>) directions) {
                ITextView directionText = new ITextView(this);

                // Post-increment: the current counter labels this step, then it rises for the next
                // one.
                String d = counter++ + ". " + direction;
                directionText.setText(d);
                directionText.setTextColor(labelColor);
                directionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                directionText.setGravity(Gravity.RIGHT);

                directionsContainer.addView(directionText);

                View view = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        lineHeight);
                params.bottomMargin = verticalMargin;
                params.topMargin = verticalMargin;
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.dashed_line);

                directionsContainer.addView(view);
            }
        } else {
            // An empty list also takes this branch and hides the card.
            Logger.logError("Directions is null");
            findViewById(R.id.directions_card).setVisibility(View.GONE);
        }
    }

    /**
     * Binds the comment form that RecipeCommentSubmitListener reads through this activity. The
     * submit listener is attached only when the send button exists.
     */
    private void bindCommentViews() {
        commentName = (EditText) this.findViewById(R.id.comment_name);
        commentEmail = (EditText) this.findViewById(R.id.comment_email);
        commentText = (EditText) this.findViewById(R.id.comment_text);
        sendCommentButton = (Button) this.findViewById(R.id.send_comment);
        if (sendCommentButton != null) {
            sendCommentButton.setOnClickListener(new RecipeCommentSubmitListener(this));
        }
    }

    /**
     * ratingBar and ratingButton are kept in fields because RateClickListener and
     * RatingChangeListener read them when events fire, not at setup. The rating card may be null;
     * it is passed on so a successful submit can hide it.
     */
    private void setupRating() {
        final CardView ratingCard = (CardView) this.findViewById(R.id.rating_card);
        ratingBar = (RatingBar) this.findViewById(R.id.recipe_rating_bar);
        ratingButton = (Button) this.findViewById(R.id.rating_button);

        if (ratingButton != null) {
            Logger.logError("" + ratingButton);
            ratingButton.setOnClickListener(new RateClickListener(this, ratingCard));

        } else
            Logger.logError("There is no rate button");

        if (ratingBar != null)
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        else
            Logger.logError("There is no rating bar in the layout");
    }

    /**
     * Shared-element transitions exist only from API 21 (LOLLIPOP); older devices skip this setup.
     */
    private void setupTransitions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.change_image_transform_enter);
            getWindow().setSharedElementEnterTransition(transition);
            getWindow().setSharedElementExitTransition(transition);
        }
    }

    /**
     * Reads the recipe title, so in the id path it can run only once the recipe is loaded, which
     * is why loadContent calls it. The asset typeface is applied to both the collapsed and the
     * expanded title. The toolbar must contain back_button.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(recipe.getTitle());
        }
        final Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Medium.ttf");

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbar != null) {
            collapsingToolbar.setVisibility(View.VISIBLE);
            collapsingToolbar.setCollapsedTitleTypeface(tf);
            collapsingToolbar.setExpandedTitleTypeface(tf);
        }

        toolbar.findViewById(R.id.back_button).setOnClickListener(new RecipeDetailsCloseListener(this));
    }

    /**
     * Loads the first image link as the header image, so getImageLinks must hold at least one
     * entry. It also appends the author to the existing by text and sets the header rating bar.
     */
    private void setupHeader() {

        appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);
        ImageView headerImage = (ImageView) this.findViewById(R.id.recipe_image);
        Glide.with(this).load((String) recipe.getImageLinks().get(0)).into(headerImage);
        TextView byText = (TextView) findViewById(R.id.toolbar_by_text);
        if (byText != null)
            byText.append(recipe.getAuthor());
        RatingBar rating = (RatingBar) findViewById(R.id.recipe_rating);
        if (rating != null)
            rating.setRating(recipe.getRating());

        TextView commentsCount = (TextView) findViewById(R.id.recipe_comments_count);
        if (commentsCount != null) {
            // Builds on the view's existing text: a count of 12 and text T give " 12 T". A second
            // call would prefix the count again.
            commentsCount.setText(" " + recipe.getCommentsCount() + " " + commentsCount.getText());
        }

        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }

        commentsView = findViewById(R.id.recipe_comments);

        // Tapping the count is wired to RecipeDetailsScrollListener only when the scroll view, the
        // comments section and the count view all exist.
        if (scrollView != null && commentsView != null && commentsCount != null)
            commentsCount.setOnClickListener(new RecipeDetailsScrollListener(this));
    }

    /**
     * The time in minutes is the recipe's total time, which the parser reads from cook_time. A time
     * of zero or less hides the timing card and skips the rest, the add-all button included; the
     * ingredient listener is made either way.
     */
    private void setupTiming() {

        int totalTime = recipe.getTotalTime();
        int prepTime = recipe.getPrepTime();
        // Cooking time is derived, not read: a total of 135 with prep 45 gives 90.
        int cookTime = totalTime - prepTime;
        String minuteLable = this.getResources().getString(R.string.minute);

        // Made whatever the time. showIngredients must run after this method or its buttons get
        // null.
        this.ingredientClickListener = new AddIngredientClickListener(this);

        if (totalTime <= 0) {
            CardView timingDetails = (CardView) findViewById(R.id.recipe_timing_details);
            if (timingDetails != null)
                timingDetails.setVisibility(View.GONE);
        } else {

            if (prepTime <= 0) {
                View prepTimeView = findViewById(R.id.recipe_preparing_time);
                if (prepTimeView != null)
                    prepTimeView.setVisibility(View.GONE);
            }

            if (cookTime <= 0) {
                View cookTimeView = findViewById(R.id.recipe_cooking_time);
                if (cookTimeView != null)
                    cookTimeView.setVisibility(View.GONE);
            }

            // For example, 135 minutes is over 60 and not whole hours, so both parts show: 2 hours
            // and 15 minutes.
            if (totalTime > 60 && totalTime % 60 != 0) {
                TextView hourTextView = (TextView) findViewById(R.id.recipe_cooktime_hour_value);
                TextView hourLabelView = (TextView) findViewById(R.id.recipe_cooktime_hour_lable);

                TextView minuteLabelView = (TextView) findViewById(R.id.recipe_cooktime_minute_lable);
                TextView minuteTextView = (TextView) findViewById(R.id.recipe_cooktime_minute_value);

                if (hourLabelView != null)
                    hourLabelView.setVisibility(View.VISIBLE);
                if (hourTextView != null)
                    hourTextView.setVisibility(View.VISIBLE);
                if (minuteLabelView != null)
                    minuteLabelView.setVisibility(View.VISIBLE);
                if (minuteTextView != null)
                    minuteTextView.setVisibility(View.VISIBLE);

                int hours = totalTime / 60;
                hourTextView.setText(" " + hours);
                minuteTextView.setText(" " + (totalTime - hours * 60));
            } else if (totalTime % 60 == 0) {
                TextView hour = (TextView) findViewById(R.id.recipe_cooktime_hour_value);
                TextView hourLabel = (TextView) findViewById(R.id.recipe_cooktime_hour_lable);
                hourLabel.setVisibility(View.VISIBLE);
                hour.setVisibility(View.VISIBLE);

                int hours = totalTime / 60;
                hour.setText(" " + hours);
            } else {
                TextView minuteLabel = (TextView) findViewById(R.id.recipe_cooktime_minute_lable);
                TextView minute = (TextView) findViewById(R.id.recipe_cooktime_minute_value);
                minuteLabel.setVisibility(View.VISIBLE);
                minute.setVisibility(View.VISIBLE);
                minute.setText(" " + totalTime);
            }

            ((TextView) findViewById(R.id.prep_time_value)).setText(prepTime + " " + minuteLable);
            ((TextView) findViewById(R.id.cook_time_value)).setText(cookTime + " " + minuteLable);

            // This branch is the only place the field is assigned. The same add_all_ingredients
            // view receives its click listener later, in setupAddIngredientsButtons.
            addAllIngredientsButton = (ImageButton) findViewById(R.id.add_all_ingredients);
            addAllIngredientsButton.setColorFilter(ContextCompat.getColor(this, R.color.primary));
        }
    }

    /**
     * A recipe-box launch builds the body straight from the passed recipe. Any other launch
     * fetches details by id with a GET whose reply goes to RecipeLoadCallback with this activity.
     */
    private void loadRecipeDetails() {

        if (fromRecipeBox)
            loadContent();
        else {
            RequestHelper.sendRequest
                    (
                            this,
                            Request.Method.GET,
                            new ApiUrls().getRecipeDetailsUrl(recipe.getId()),
                            new RecipeLoadCallback(this)
                    );
        }
    }

    /**
     * Fills the body from recipe, then hides the loaders and wires the buttons. setupSaveButtons
     * must precede updateSaveButtons: for a saved recipe the latter replaces the save listener
     * with the delete listener, and running setupSaveButtons afterwards would undo that.
     */
    final void loadContent() {
        // Opened with only an id: the header views are built once the recipe has been loaded
        if (loadedById) {
            setupToolbar();
            setupHeader();
            setupTiming();
            setupTransitions();
            setupRating();
            bindCommentViews();
        }

        showIngredients(recipe.getIngredients());
        showDirections(recipe.getDirections());
        showChefNotes(recipe.getNotes());
        // Both tests are needed: a positive count with a null list would make the loop in
        // showComments throw.
        if (comments != null && recipe.getCommentsCount() > 0)
            showComments();
        hideLoading();
        showMoreInformation();
        setupSaveButtons();
        setupAddIngredientsButtons();
        updateSaveButtons();
    }

    /**
     * For an unsaved recipe this does nothing, leaving the listener setupSaveButtons attached. For
     * a saved one, both buttons get the delete text and one shared RecipeDetailsActionListener.
     */
    private void updateSaveButtons() {
        SavedRecipes savedRecipe = SavedRecipes.findByRecipeId(recipe.getId());

        if (savedRecipe != null) {
            Logger.logInfo("Recipe is saved, Changing save buttons to delete button");
            Button saveButtonTop = (Button) findViewById(R.id.recipe_save_button_top);
            Button saveButtonBottom = (Button) findViewById(R.id.recipe_save_button_bottom);
            RecipeDetailsActionListener deleteClickListener = new RecipeDetailsActionListener(this);
            if (saveButtonTop != null) {
                saveButtonTop.setText(R.string.delete_recipe);
                saveButtonTop.setOnClickListener(deleteClickListener);
            }
            if (saveButtonBottom != null) {
                saveButtonBottom.setOnClickListener(deleteClickListener);
                saveButtonBottom.setText(R.string.delete_recipe);
            }
        }
    }

    /**
     * Only yes acts, through RecipeDetailsConfirmListener. The null listener on no just dismisses
     * the dialog.
     */
    final void confirmDelete() {
        AlertDialog.Builder popupDialog = new AlertDialog.Builder(this);
        popupDialog.setTitle(R.string.delete_recipe)
                .setMessage(R.string.are_you_sure_to_delete)
                .setPositiveButton(R.string.yes, new RecipeDetailsConfirmListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Removes the saved row for this recipe id if one exists; the buttons are reset either way.
     */
    final void deleteRecipe() {
        SavedRecipes savedRecipe = SavedRecipes.findByRecipeId(recipe.getId());
        if (savedRecipe != null) {
            savedRecipe.delete();
        }
        resetSaveButtons();
    }

    /**
     * Restores the save text, and through setupSaveButtons the save listener that
     * updateSaveButtons replaced.
     */
    private void resetSaveButtons() {
        Button saveButtonTop = (Button) findViewById(R.id.recipe_save_button_top);
        Button saveButtonBottom = (Button) findViewById(R.id.recipe_save_button_bottom);
        if (saveButtonTop != null)
            saveButtonTop.setText(R.string.save_recipe);
        if (saveButtonBottom != null)
            saveButtonBottom.setText(R.string.save_recipe);
        setupSaveButtons();
    }

    /**
     * There are no null checks here, so both save buttons must exist in the layout.
     */
    private void setupSaveButtons() {
        RecipeDetailsFirstActionListener saveClickListener = new RecipeDetailsFirstActionListener(this);
        findViewById(R.id.recipe_save_button_top).setOnClickListener(saveClickListener);
        findViewById(R.id.recipe_save_button_bottom).setOnClickListener(saveClickListener);

    }

    /**
     * The top, floating and bottom add-all buttons share one RecipeDetailsSecondActionListener,
     * and each is optional.
     */
    private void setupAddIngredientsButtons() {
        RecipeDetailsSecondActionListener addIngredientClickListener = new RecipeDetailsSecondActionListener(this);
        View addAllIngredientsTopButton = findViewById(R.id.add_all_ingredients_top);
        View addAllIngredientsFloatButton = findViewById(R.id.add_all_ingredients);
        View addAllIngredientsBottomButton = findViewById(R.id.add_all_ingredients_bottom);
        if (addAllIngredientsTopButton != null)
            addAllIngredientsTopButton.setOnClickListener(addIngredientClickListener);
        if (addAllIngredientsBottomButton != null)
            addAllIngredientsBottomButton.setOnClickListener(addIngredientClickListener);
        if (addAllIngredientsFloatButton != null)
            addAllIngredientsFloatButton.setOnClickListener(addIngredientClickListener);
    }

    /**
     * Yes goes to RecipeDetailsThirdActionListener; the null listener on no just dismisses the
     * dialog.
     */
    final void confirmAddAllIngredients() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_to_grocery)
                .setMessage(R.string.do_you_want_to_save_all_ingredients)
                .setPositiveButton(R.string.yes, new RecipeDetailsThirdActionListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Saves one Ingredient per entry, each also given the recipe title and type. A null or
     * empty list shows a dialog instead of the snackbar.
     */
    final void saveAllIngredients() {
        ArrayList ingredients = recipe.getIngredients();
        if (ingredients != null && ingredients.size() != 0) {

            Ingredient newIngredient;
            // Unchecked cast: each entry must be a String. Three entries create three Ingredient
            // rows sharing the same recipe title and type.
            for (String ingredient : (ArrayList<String>) ingredients) {
                newIngredient = new Ingredient();
                newIngredient.name = ingredient;
                newIngredient.recipeTitle = recipe.getTitle();
                newIngredient.recipeType = recipe.getRecipeType();
                newIngredient.save();
            }
            Snackbar snackbar = Snackbar.make(
                    findViewById(R.id.recipe_details_root),
                    this.getResources().getString(R.string.all_ingredients_saved), Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.add_ingredient)
                    .setMessage(R.string.could_not_save_ingredients)
                    .setNegativeButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * There are two launch paths. Without a recipe extra, recipe_id must be a numeric string, or
     * parseLong throws. A bare Recipe then holds that id, and view setup is deferred to
     * loadContent through loadedById. The loading view is shown and details are requested only
     * when the layout has recipe_subscription_loading. With a recipe extra, the header views are
     * built at once, and loadRecipeDetails either fills the body immediately or fetches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recipe_details);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        recipe = (Recipe) getIntent().getSerializableExtra("recipe");
        if (recipe == null) {
            recipe = new Recipe();
            recipe.setId(Long.parseLong(this.getIntent().getStringExtra("recipe_id")));
            loadingView = findViewById(R.id.recipe_subscription_loading);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadRecipeDetails();
            }
            loadedById = true;
        } else {
            fromRecipeBox = this.getIntent().getBooleanExtra("from_recipe_box", false);
            setupToolbar();
            setupHeader();
            // Must run before loadRecipeDetails, because a recipe-box launch reaches
            // showIngredients synchronously and needs ingredientClickListener already set.
            setupTiming();
            setupTransitions();
            loadRecipeDetails();
            setupRating();
            bindCommentViews();
        }
    }
}
