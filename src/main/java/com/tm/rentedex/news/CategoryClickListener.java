/*
 * Callback through which category cards report the tapped NewsCategory.
 */
package com.tm.rentedex.news;

interface CategoryClickListener {
    void onClickCategory(NewsCategory c);
}
