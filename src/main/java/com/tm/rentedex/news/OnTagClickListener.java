package com.tm.rentedex.news;

/**
 * Receives the tag clicked in TagAdapter, after its selected state has been applied.
 */
public interface OnTagClickListener {
    void onTagClick(Tag tag);
}
