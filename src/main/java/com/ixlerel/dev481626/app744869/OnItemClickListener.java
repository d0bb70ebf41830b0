package com.ixlerel.dev481626.app744869;

import android.view.View;

/**
 * Told when a row is tapped.
 */
public interface OnItemClickListener {

    void onItemClick(View v, FeedViewHolder holder);

}
