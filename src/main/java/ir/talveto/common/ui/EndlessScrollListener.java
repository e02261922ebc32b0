/*
 * Calls onLoadMore when the user nears the end of a list managed by a LinearLayoutManager. It
 * remembers the item count from the last load and keeps a loading flag. Growth in the count ends a
 * load, and a drop resets the page to startingPageIndex.
 */
package ir.talveto.common.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int visibleThreshold = 3;
    private int currentPage = 1;
    private int previousTotal = 0;
    private boolean loading = true;
    private int startingPageIndex = 1;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    // Requests the next page once the last visible item comes within visibleThreshold of the end
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();

        // A shrinking count means the data was replaced. An empty list also waits for its first
        // items before loading again.
        if (totalItemCount < this.previousTotal) {
            this.currentPage = this.startingPageIndex;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // With 20 items, 5 visible, last visible position 12 and threshold 3, the test is 15 <=
        // 15, so page 2 is requested and loading stays set until the count grows.
        if (!loading && (totalItemCount - visibleItemCount) <= (lastVisibleItemPosition + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }
}
