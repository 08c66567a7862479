/*
 * Tells DiffUtil how to match and compare ListItem entries between two lists: identity by header
 * title or by wrapped item, contents by equals.
 */
package com.tm.rentedex.notification;

import androidx.recyclerview.widget.DiffUtil;

public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        // Contents compare by the entries' own equals, so for headers only titleRes decides.
        return ((ListItem) oldItem).equals((ListItem) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem oldListItem = (ListItem) oldItem;
        ListItem newListItem = (ListItem) newItem;
        // Two headers are the same entry when their title ids match, for example two headers both
        // built with id 5.
        if (oldListItem instanceof HeaderItem && newListItem instanceof HeaderItem) {
            HeaderItem oldHeader = (HeaderItem) oldListItem;
            HeaderItem newHeader = (HeaderItem) newListItem;
            return oldHeader.titleRes == newHeader.titleRes;
        }
        // Divider-wrapped entries match by their inner item; any mix of kinds, such as a header
        // against a wrapped item, falls through to false.
        if (oldListItem instanceof ItemWithDivider && newListItem instanceof ItemWithDivider) {
            ItemWithDivider oldDivider = (ItemWithDivider) oldListItem;
            ItemWithDivider newDivider = (ItemWithDivider) newListItem;
            return oldDivider.item.equals(newDivider.item);
        }
        return false;
    }
}
