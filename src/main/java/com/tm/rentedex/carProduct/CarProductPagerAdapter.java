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

/**
 * kind picks one of six page sets. Kinds 0 to 4 have three pages each, and kind 5 has two.
 * getItemId, containsItem and createFragment all switch on kind and must stay in step.
 */
public final class CarProductPagerAdapter extends FragmentStateAdapter {
    public final int kind;

    public CarProductPagerAdapter(FragmentManager d0Var, Lifecycle pVar, int i) {
        super(d0Var, pVar);
        this.kind = i;
    }

    @Override // FragmentStateAdapter
    public final int getItemCount() {
        // Every kind other than 0 to 4 reports 2 pages.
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
        // Kinds 0, 2 and 4 use the position as the id, for example position 2 gives id 2. Any
        // position outside 0 to 2 also returns itself. Kinds 1 and 3 fall back to super.
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    return 0L;
                }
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
                return 0 <= j && j < 3;
            case 2:
                return 0 <= j && j < 3;
            case 4:
                return 0 <= j && j < 3;
            case 5:
                return j == 0 || j == 1;
            default:
                return super.containsItem(j);
        }
    }

    @Override // FragmentStateAdapter
    public final Fragment createFragment(int i) {
        Fragment r1;
        Fragment r12;
        Fragment r13;
        Fragment r14;
        Fragment r15;
        // Kinds 0, 2 and 4 throw IllegalStateException for positions outside 0 to 2, so
        // getItemCount must stay at 3 for them.
        switch (this.kind) {
            case 0:
                if (i == 0) {
                    r1 = new CarProductListFragment();
                } else if (i == 1) {
                    r1 = new CarProductFragment();
                } else if (i == 2) {
                    r1 = new CarProductFragment2();
                } else {
                    throw new IllegalStateException("Unknown car-product page: " + i);
                }
                return r1;
            case 1:
                // Positions other than 1 and 2, including 0, give CAR.
                SearchType searchType = SearchType.CAR;
                if (i == 1) {
                    searchType = SearchType.PART;
                } else if (i == 2) {
                    searchType = SearchType.OTHER;
                }
                Fragment r17 = new SearchResultsFragment();
                // The type passed under "type" is the enum constant's name.
                r17.setArguments(BundleKt.bundleOf(new Pair("type", searchType.name())));
                return r17;
            case 2:
                if (i == 0) {
                    r12 = new com.tm.rentedex.carProductPart.CarProductPartFragment();
                } else if (i == 1) {
                    r12 = new com.tm.rentedex.carProductPart.CarProductPartFragment2();
                } else if (i == 2) {
                    r12 = new com.tm.rentedex.carProductPart.CarProductPartStaggeredFragment();
                } else {
                    throw new IllegalStateException("Unknown car-part page: " + i);
                }
                return r12;
            case 3:
                // This follows the same position rule as kind 1, but uses plain strings under
                // "favorite_type".
                String str = i == 1 ? "PART" : i == 2 ? "OTHER" : "CAR";
                r13 = new FavoritesFragment();
                r13.setArguments(BundleKt.bundleOf(new Pair("favorite_type", str)));
                return r13;
            case 4:
                if (i == 0) {
                    r14 = new com.tm.rentedex.otherProduct.OtherProductFragment3();
                } else if (i == 1) {
                    r14 = new OtherProductListFragment();
                } else if (i == 2) {
                    r14 = new OtherProductFragment2();
                } else {
                    throw new IllegalStateException("Unknown other-product page: " + i);
                }
                return r14;
            default:
                // Kind 5 and any unknown kind fall to this branch. Position 0 gives "incoming" and
                // every other position gives "outgoing".
                String str2 = i == 0 ? "incoming" : "outgoing";
                r15 = new ReviewInboxFragment();
                r15.setArguments(BundleKt.bundleOf(new Pair("page", str2)));
                return r15;
        }
    }
}
