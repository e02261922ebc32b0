/*
 * A screen for entering ingredients in a growing list of text fields. onCreate inflates the
 * layout, wires the views and listeners in initViews, then sets up entry transitions. On Lollipop
 * and later, a shared-element entry and a slide-up run, and animateExit grows the toolbar out of
 * the floating button by circular reveal. On older versions the toolbar is simply shown. Back on
 * Lollipop plays the reverse shrink first and leaves the actual exit to finishSave. Every field
 * shares one IngredientTextWatcher and is recorded in ingredientViews.
 */
package ir.talveto.talveto;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.talveto.app.R;
import ir.talveto.common.ui.PaginationCallback;
import ir.talveto.common.ui.UiUtils;
import ir.talveto.common.views.IEditText;
import ir.talveto.common.views.ITextInputLayout;

import java.util.ArrayList;

public class AddIngredientActivity extends BaseActivity {
    View floatingButton;

    Toolbar toolbar;
    private ViewGroup ingredientItemsContainer;
    private EditText ingredientEditText;
    private TextWatcher textWatcher;
    /**
     * Cleared by the first addIngredientField call and never set back to true here.
     */
    boolean isFirstItem = true;
    /**
     * Holds the layout's edit text first, then each added field in the order it was added.
     */
    ArrayList<EditText> ingredientViews = new ArrayList<>();

    @TargetApi(21)
    private void revealSharedElementReturn(final PaginationCallback callback) {
        // Before the reveal runs, the shared-element enter transition is swapped for the return
        // variant.
        Transition enterTransition = TransitionInflater.from(this).inflateTransition(R.transition.angel_transition_return);
        enterTransition.setDuration(300);
        getWindow().setSharedElementEnterTransition(enterTransition);
        // Circular reveal on the toolbar, centred on the floating button
        float finalRadius = (float) Math.hypot(floatingButton.getWidth(), floatingButton.getHeight());
        // The radius starts at half the toolbar width and ends at the button's diagonal. For
        // example, a 1080 px toolbar and a 56x56 button shrink from 540 to about 79.
        Animator revealTransition = ViewAnimationUtils.createCircularReveal(toolbar, (int) (floatingButton.getX() + floatingButton.getWidth() / 2), toolbar.getHeight() / 2, toolbar.getWidth() / 2, finalRadius);
        revealTransition.setDuration(300);
        revealTransition.setStartDelay(0);
        revealTransition.setInterpolator(new FastOutSlowInInterpolator());
        // What happens after the shrink is decided by the callback given to this listener.
        // onBackPressed supplies one bound to this activity.
        revealTransition.addListener(new AddIngredientAnimationListener(this, callback));
        revealTransition.start();
    }

    private void setupEnterTransition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupSharedEnter();
            Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide_bottom_to_top_enter);
            // The status bar background is excluded so it does not slide in with the content.
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            transition.setStartDelay(100);
            getWindow().setEnterTransition(transition);
        } else {
            // Versions without transitions jump straight to the final state: the button is hidden
            // and the toolbar is shown.
            floatingButton.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        floatingButton = findViewById(R.id.floating_button);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar starts hidden. Before Lollipop, setupEnterTransition shows it directly.
        toolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // setTitle is overridden to write into the toolbar's title view, so this must come after
        // toolbar is assigned.
        setTitle(getResources().getString(R.string.add_ingredient));

        ingredientItemsContainer = (ViewGroup) findViewById(R.id.ingredient_items_container);
        ingredientEditText = ((EditText) findViewById(R.id.ingredient_edit_text));
        // This one watcher instance is reused by every field added later.
        textWatcher = new IngredientTextWatcher(this);
        ingredientEditText.addTextChangedListener(textWatcher);

        ingredientEditText.setOnFocusChangeListener(new AddIngredientFocusListener(this));
        ingredientViews.add(ingredientEditText);

        findViewById(R.id.button_cancel).setOnClickListener(new AddIngredientBackListener(this));
        // The cancel button uses the back listener and OK uses the save listener, both bound to
        // this activity.
        findViewById(R.id.ok_button).setOnClickListener(new AddIngredientSaveListener(this));
    }

    final void addIngredientField() {
        // Sets an 8 dp margin on every side, converted to pixels by UiUtils.
        int pixels = UiUtils.dpToPixels(this, 8.0);
        final ITextInputLayout inputLayout = new ITextInputLayout(this);

        inputLayout.setHint(getResources().getString(R.string.title));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(pixels, pixels, pixels, pixels);
        inputLayout.setLayoutParams(layoutParams);

        final IEditText editText = new IEditText(this);
        // getDimension already returns pixels, so the PX unit stops the size being scaled a second
        // time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.titles_text_size));
        inputLayout.addView(editText);
        editText.addTextChangedListener(textWatcher);

        // The field starts transparent and fades to full opacity once it is in the container.
        inputLayout.setAlpha(0.0f);
        ingredientItemsContainer.addView(inputLayout);
        inputLayout.animate().translationY(inputLayout.getHeight()).alpha(1f);
        isFirstItem = false;
        ingredientViews.add(editText);
    }


    @TargetApi(21)
    private void setupSharedEnter() {
        Transition enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.angel_transition_enter);
        enterTransition.setDuration(300);
        getWindow().setSharedElementEnterTransition(enterTransition);

        // What follows the shared-element entry is left to EnterTransitionListener.
        enterTransition.addListener(new EnterTransitionListener(this));
    }

    @TargetApi(21)
    public void animateExit() {
        float finalRadius = (float) Math.hypot(toolbar.getWidth(), toolbar.getHeight());
        // The reveal grows from half the button width to the toolbar diagonal. For example, a 56
        // px button and a 1080x168 toolbar go from radius 28 to about 1093.
        Animator revealTransition = ViewAnimationUtils.createCircularReveal(toolbar, (int) (floatingButton.getX() + floatingButton.getWidth() / 2), toolbar.getHeight() / 2, floatingButton.getWidth() / 2, finalRadius);
        revealTransition.setDuration(300);
        revealTransition.setStartDelay(80);
        revealTransition.setInterpolator(new FastOutSlowInInterpolator());
        revealTransition.addListener(new AddIngredientShowAnimationListener(this));
        // The button is hidden before the reveal starts, so the toolbar seems to grow out of it.
        floatingButton.setVisibility(View.GONE);
        revealTransition.start();
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The activity stays open while the shrink plays. Leaving is handed to the callback.
            revealSharedElementReturn(new AddIngredientAnimationCallback(this));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_ingredient);
        initViews();
        setupEnterTransition();
    }

    /**
     * Runs once the return reveal has ended: really leaves the screen.
     */
    final void finishSave() {
        super.onBackPressed();
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Requires initViews to have run, since it reads from toolbar.
        TextView title = ((TextView) toolbar.findViewById(R.id.toolbar_title));
        title.setText(charSequence);
    }
}
