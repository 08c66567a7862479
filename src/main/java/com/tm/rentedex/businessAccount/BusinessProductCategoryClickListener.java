/*
 * Callback told which product category filter was chosen, or null when the filter is cleared.
 */
package com.tm.rentedex.businessAccount;

public interface BusinessProductCategoryClickListener {
    void onFilterClick(BusinessProductCategory item);
}
