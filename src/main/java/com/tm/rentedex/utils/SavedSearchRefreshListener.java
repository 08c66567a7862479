/*
 * Single-method callback interface; implementers react when onRefresh is called.
 */
package com.tm.rentedex.utils;

public interface SavedSearchRefreshListener {
    void onRefresh();
}
