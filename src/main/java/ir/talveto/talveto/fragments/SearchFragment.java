/*
 * Searches recipes by the typed text and shows the matches in a divided list. onCreateView binds
 * the progress and message views, wires the text field and the button, then builds the recycler
 * with an adapter that starts with a null list. A search runs when the field loses focus, and the
 * button is wired to SearchClickListener. performSearch shows the spinner and sends the request
 * with a RecipesCallback holding this fragment. showResults takes a result list, replaces the
 * adapter items and turns the spinner off. Tapping a result opens its details through
 * SearchResultClickListener.
 */
package ir.talveto.talveto.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import ir.talveto.app.R;
import ir.talveto.common.network.ApiUrls;
import ir.talveto.common.network.RequestHelper;
import ir.talveto.common.ui.DividerItemDecoration;
import ir.talveto.common.ui.RecyclerItemClickListener;
import ir.talveto.talveto.adapters.SearchResultsAdapter;
import ir.talveto.talveto.models.Recipe;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener {

    private View rootView;
    private RecyclerView searchRecycler;
    private CircularProgressView progressView;
    TextView searchMessage;
    private ImageButton searchButton;
    EditText searchEdit;
    SearchResultsAdapter searchAdapter;

    /**
     * The list is replaced, not appended to, so each search shows only its own matches. A null or
     * empty list leads to the not-found message through setLoading(false).
     */
    void showResults(ArrayList<Recipe> response) {
        searchAdapter.items = response;
        searchAdapter.notifyDataSetChanged();
        setLoading(false);
    }

    /**
     * Loading true only shows the spinner and leaves the message as it was. Loading false hides
     * the spinner and picks the message from the adapter's current items: null or size 0 shows the
     * not-found text, and anything else hides the message.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
            if (searchAdapter.items == null || searchAdapter.items.size() == 0) {
                searchMessage.setText(R.string.search_result_not_fount);
                searchMessage.setVisibility(View.VISIBLE);
            } else
                searchMessage.setVisibility(View.GONE);
        }
    }

    /**
     * These must be bound before any search starts, because setLoading reads both views.
     */
    private void bindProgressViews() {
        progressView = (CircularProgressView) rootView.findViewById(R.id.progress_view);
        searchMessage = (TextView) rootView.findViewById(R.id.search_message);
    }

    private void setupRecycler() {
        searchRecycler = (RecyclerView) rootView.findViewById(R.id.search_recycler_view);
        searchRecycler.setHasFixedSize(true);
        searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter starts with a null item list, which setLoading counts as no results.
        searchAdapter = new SearchResultsAdapter(getActivity(), null);
        searchRecycler.setAdapter(searchAdapter);
        searchRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new SearchResultClickListener(this)));
    }

    private void setupSearchInput() {
        searchEdit = (EditText) rootView.findViewById(R.id.search_edit_text);
        searchButton = (ImageButton) rootView.findViewById(R.id.search_button);
        // The search button icon is tinted with the primary color.
        searchButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.primary));
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnFocusChangeListener(this);
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * The query is the field's full current text, passed to getSearchUrl. An empty field still
     * sends a request.
     */
    final void performSearch() {
        setLoading(true);
        ApiUrls apiUrls = new ApiUrls();
        String url = apiUrls.getSearchUrl(searchEdit.getText().toString());
        RequestHelper.sendRequest(getActivity(), Request.Method.GET, url, new RecipesCallback(this));
    }

    @Override
    protected void updateTitle() {
        this.title = getActivity().getResources().getString(R.string.search);
    }

    /**
     * The text watcher callbacks are empty, so typing alone does not start a search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_search, container, false);
        } catch (Exception e) {

        }
        initToolBar(rootView);
        updateTitle();
        // Progress views are bound before the input is wired, since a focus change can start a
        // search that calls setLoading.
        bindProgressViews();
        setupSearchInput();
        setupRecycler();
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus starts a search; gaining focus does nothing.
        if (!hasFocus) {
            performSearch();
        }
    }

}
