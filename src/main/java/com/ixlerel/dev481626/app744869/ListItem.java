package com.ixlerel.dev481626.app744869;

/**
 * One row's data, built from the cursor by the adapter and shown in its view holder.
 */
public interface ListItem {

    void bind(FeedViewHolder holder, ItemBindingUtils bindingUtils);

}
