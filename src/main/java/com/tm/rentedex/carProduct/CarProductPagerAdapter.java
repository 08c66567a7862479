/*
 * Supplies ViewPager2 pages for one of six screens; kind picks the screen at construction and does
 * not change. Kinds 0, 2 and 4 each show three fixed fragment classes for car products, car parts
 * and other products. Kinds 1 and 3 reuse one fragment class for every page, passing a product
 * type in its arguments, and any other kind shows two review pages. getItemCount, getItemId and
 * containsItem have to agree: the IDs handed out are exactly the ones containsItem accepts, which
 * lets FragmentStateAdapter match saved fragments to pages.
 */
package com.tm.rentedex.carProduct;

import androidx.fragment.app.Fragment;

import androidx.core.os.BundleKt;
import com.tm.rentedex.carProduct.search.SearchResultsFragment;
import com.tm.rentedex.carProduct.search.SearchType;
import com.tm.rentedex.favorite.FavoritesFragment;
import com.tm.rentedex.otherProduct.OtherProductFragment2;
import com.tm.rentedex.otherProduct.OtherProductListFragment;
import com.tm.rentedex.review.ReviewInboxFragment;

import kotlin.Pair;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class CarProductPagerAdapter extends FragmentStateAdapter {
    public final int kind;

    public CarProductPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int kind) {
        super(fragmentManager, lifecycle);
        this.kind = kind;
    }

    @Override // FragmentStateAdapter
    public final int getItemCount() {
        // Every listed kind has three pages; kind 5 and any other value have two, matching the two
        // review pages built in createFragment.
        switch (this.kind) {
            case 0:
                return 3;
            case 1:
                return 3;
            case 2:
                return 3;
            case 3:
                return 3;
            case 4:
                return 3;
            default:
                return 2;
        }
    }

    @Override // FragmentStateAdapter
    public long getItemId(int i) {
        // Kinds 1 and 3 keep the library default, which uses the position as the ID.
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    return 0L;
                }
                // Maps 1 to 1L, 2 to 2L and any other position to itself, so the ID always equals
                // the position; position 2, for example, gives 2L.
                return i != 1 ? i != 2 ? i : 2L : 1L;
            case 2:
                if (i == 0) {
                    return 0L;
                }
                return i != 1 ? i != 2 ? i : 2L : 1L;
            case 4:
                if (i == 0) {
                    return 0L;
                }
                return i != 1 ? i != 2 ? i : 2L : 1L;
            case 5:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    @Override // FragmentStateAdapter
    public boolean containsItem(long j) {
        switch (this.kind) {
            case 0:
                // Accepts only IDs 0, 1 and 2, the ones getItemId hands out for three pages;
                // FragmentStateAdapter treats a saved fragment with any other ID as no longer
                // present.
                return 0 <= j && j < 3;
            case 2:
                return 0 <= j && j < 3;
            case 4:
                return 0 <= j && j < 3;
            case 5:
                // Two pages give IDs 0 and 1 only.
                return j == 0 || j == 1;
            default:
                // Kinds 1 and 3 keep the default check, which accepts an ID from zero up to the
                // item count.
                return super.containsItem(j);
        }
    }

    @Override // FragmentStateAdapter
    public final Fragment createFragment(int i) {
        Fragment carPage;
        Fragment partPage;
        Fragment favoritesPage;
        Fragment otherProductPage;
        Fragment reviewsPage;
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    carPage = new CarProductListFragment();
                } else if (i == 1) {
                    carPage = new CarProductFragment();
                } else if (i == 2) {
                    carPage = new CarProductFragment2();
                } else {
                    // With getItemCount at 3, this throw surfaces any position outside 0 to 2.
                    throw new IllegalStateException("Unknown car-product page: " + i);
                }
                return carPage;
            case 1:
                // Position 0, and any position other than 1 or 2, searches cars.
                SearchType searchType = SearchType.CAR;
                if (i == 1) {
                    searchType = SearchType.PART;
                } else if (i == 2) {
                    searchType = SearchType.OTHER;
                }
                Fragment resultsPage = new SearchResultsFragment();
                // Stores the enum constant's name under "type"; for position 1 the bundle holds
                // "PART".
                resultsPage.setArguments(BundleKt.bundleOf(new Pair("type", searchType.name())));
                return resultsPage;
            case 2:
                if (i == 0) {
                    partPage = new com.tm.rentedex.carProductPart.CarProductPartFragment();
                } else if (i == 1) {
                    partPage = new com.tm.rentedex.carProductPart.CarProductPartFragment2();
                } else if (i == 2) {
                    partPage = new com.tm.rentedex.carProductPart.CarProductPartStaggeredFragment();
                } else {
                    throw new IllegalStateException("Unknown car-part page: " + i);
                }
                return partPage;
            case 3:
                // Position 1 maps to PART, 2 to OTHER, and everything else, including 0, to CAR.
                String favoriteType = i == 1 ? "PART" : i == 2 ? "OTHER" : "CAR";
                favoritesPage = new FavoritesFragment();
                favoritesPage.setArguments(BundleKt.bundleOf(new Pair("favorite_type", favoriteType)));
                return favoritesPage;
            case 4:
                if (i == 0) {
                    otherProductPage = new com.tm.rentedex.otherProduct.OtherProductFragment3();
                } else if (i == 1) {
                    otherProductPage = new OtherProductListFragment();
                } else if (i == 2) {
                    otherProductPage = new OtherProductFragment2();
                } else {
                    throw new IllegalStateException("Unknown other-product page: " + i);
                }
                return otherProductPage;
            default:
                // Position 0 is incoming; position 1, and any other, is outgoing.
                String reviewsDirection = i == 0 ? "incoming" : "outgoing";
                reviewsPage = new ReviewInboxFragment();
                reviewsPage.setArguments(BundleKt.bundleOf(new Pair("page", reviewsDirection)));
                return reviewsPage;
        }
    }
}
