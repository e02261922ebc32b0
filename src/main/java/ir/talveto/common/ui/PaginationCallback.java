/*
 * Pair of hooks marking when a page load starts and finishes.
 */
package ir.talveto.common.ui;

public interface PaginationCallback {

    void onLoadStarted();
    void onLoadFinished();
}
