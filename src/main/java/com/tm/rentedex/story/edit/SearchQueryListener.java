/*
 * Forwards SearchView text to StoryAudioPickerFragment.startSearch and turns null text into an
 * empty string. Callback a skips the search only while the fragment has no search query and the
 * text is empty; callback b always searches.
 */
package com.tm.rentedex.story.edit;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.b_2 {
    public final StoryAudioPickerFragment fragment;

    public SearchQueryListener(StoryAudioPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(String str) {
        if (str == null) {
            str = "";
        }
        StoryAudioPickerFragment fragment = this.fragment;
        // Nothing to do when no search was started and the text stays empty.
        if (fragment.searchQuery == null && str.length() == 0) {
            return;
        }
        StoryAudioPickerFragment.startSearch(fragment, str);
    }

    @Override
    public final void b(String query) {
        if (query == null) {
            query = "";
        }
        // Unlike a, an empty query here still starts a search.
        StoryAudioPickerFragment.startSearch(fragment, query);
    }
}
