/*
 * Callback that receives one BusinessCategory chosen by the user.
 */
package com.tm.rentedex.businessAccount;

public interface BusinessCategoryClickListener {

    void onClickCategory(BusinessCategory item);
}
