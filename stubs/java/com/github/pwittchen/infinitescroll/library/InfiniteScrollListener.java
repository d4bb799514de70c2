// Stand-in for pwittchen's InfiniteScroll InfiniteScrollListener (library not served here): a
// RecyclerView scroll listener that calls onScrolledToEnd once the last item is visible and the
// list holds at least one full page (maxItemsPerRequest) of items.
package com.github.pwittchen.infinitescroll.library;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final int maxItemsPerRequest;
    private final LinearLayoutManager layoutManager;

    public InfiniteScrollListener(int maxItemsPerRequest, LinearLayoutManager layoutManager) {
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        boolean lastItemShown = layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1;
        if (lastItemShown && totalItemCount >= maxItemsPerRequest) {
            onScrolledToEnd(layoutManager.findFirstVisibleItemPosition());
        }
    }

    public abstract void onScrolledToEnd(int firstVisibleItemPosition);
}
