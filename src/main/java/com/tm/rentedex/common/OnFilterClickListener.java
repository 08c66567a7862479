/*
 * Callback that receives the SavedSearchItem whose filter entry was clicked.
 */
package com.tm.rentedex.common;

import com.tm.rentedex.carProduct.search.SavedSearchItem;

public interface OnFilterClickListener {
  void onFilterClick(SavedSearchItem item);
}
