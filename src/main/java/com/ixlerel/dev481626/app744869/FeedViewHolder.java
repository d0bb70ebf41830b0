/*
 * Holds the image, title, summary and date views of one feed row. Taps and long presses on the
 * whole row go to whichever listeners were last given to setListeners.
 */
package com.ixlerel.dev481626.app744869;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one feed row. Taps and long presses go to the listeners the bound item set.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    final ImageView image;
    final TextView title;
    final TextView summary;
    final TextView date;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public FeedViewHolder(View itemView) {
        super(itemView);
        // A view missing from the inflated layout leaves its field null.
        image = (ImageView) itemView.findViewById(R.id.image);
        title = (TextView) itemView.findViewById(R.id.title);
        summary = (TextView) itemView.findViewById(R.id.summary);
        date = (TextView) itemView.findViewById(R.id.date);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * This replaces the previous listeners, so a reused holder keeps its old row's listeners until
     * this is called again.
     */
    void setListeners(OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onItemClick(v, this);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // With no long-press listener the press is reported as not handled.
        return longClickListener != null && longClickListener.onItemLongClick(this);
    }
}
