package com.tm.rentedex.news;

/**
 * Callback for the next page; NewsSearchActivity's implementation fetches from offset news.size()
 * - 1.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
