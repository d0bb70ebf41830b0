package com.ixlerel.dev481626.app744869;

/**
 * Told when a row is long-pressed; returns true when it handled the press.
 */
public interface OnItemLongClickListener {

    boolean onItemLongClick(FeedViewHolder holder);

}
