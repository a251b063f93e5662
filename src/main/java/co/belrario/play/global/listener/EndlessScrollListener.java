/*
 * Starts paged loading as a RecyclerView nears its end. onScrolled compares the layout manager's
 * item count with the count seen at the last load. Growth ends the pending load, and a drop counts
 * as a refresh that resets the page. When the last visible position comes within visibleThreshold
 * items of the end, it increments currentPage and calls the subclass's onLoadMore. reset()
 * restores the starting state for a new data set.
 */
package co.belrario.play.global.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts as true so that the first non-zero item count is taken as a finished load before any
     * paging fires.
     */
    private boolean loading = true;
    private int startingPageIndex = 0;
    RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }


    /**
     * Returns the largest entry, which for a staggered grid is the last visible position across
     * all spans; an empty array gives 0. For example, {4, 9, 7} gives 9.
     */
    public int findMaxPosition(int[] visibleWindow) {
        int max = 0;
        for (int index = 0; index < visibleWindow.length; index++) {
            if (index == 0) {
                max = visibleWindow[index];
            } else if (visibleWindow[index] > max) {
                max = visibleWindow[index];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();

        int mLastVisiblePosition = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager)
                    .findLastVisibleItemPositions((int[]) null);
            // get maximum element within the list
            mLastVisiblePosition = findMaxPosition(lastVisibleItemPositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            mLastVisiblePosition = ((GridLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            mLastVisiblePosition = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
        }

        // check if was refreshed.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;

            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // prevent firing onLoadMore more than once.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // check if should load more data.
        if (!loading && (mLastVisiblePosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
            loading = true;
        }
    }

    public void reset() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view);
}
