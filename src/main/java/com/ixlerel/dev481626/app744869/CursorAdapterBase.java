package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over a cursor: one row per cursor row, each built by buildItem and
 * shown in the layout the IdHolder names. A new cursor is applied through computeDiff.
 */
public abstract class CursorAdapterBase extends RecyclerView.Adapter<FeedViewHolder> {

    private final IdHolder idHolder;
    private Cursor cursor;
    /**
     * Set by the screen that shows the list (AndromoRecyclerActivity).
     */
    public ItemBindingUtils bindingUtils;
    protected boolean enabled;
    protected final Appearance appearance = new Appearance();
    protected int displayMode;
    protected int imageMode;
    protected final ListConfig listConfig = new ListConfig();

    public CursorAdapterBase(IdHolder idHolder, String listOptions) {
        this.idHolder = idHolder;
        listConfig.options = listOptions;
    }

    protected abstract DiffUtil.DiffResult computeDiff(Cursor oldCursor, Cursor newCursor, int oldRowCount, int newRowCount);

    public abstract ListItem buildItem(Context context, Cursor cursor, int adapterPosition);

    /**
     * The cursor moved to position, or null when there is no such row.
     */
    public final Cursor getCursorAt(int position) {
        if (cursor == null || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor;
    }

    /**
     * Shows newCursor. The old one is not closed: the loader that gave it does that.
     */
    public void swapCursor(Cursor newCursor) {
        final Cursor oldCursor = cursor;
        final DiffUtil.DiffResult diff = computeDiff(oldCursor, newCursor,
                oldCursor != null ? oldCursor.getCount() : 0, newCursor != null ? newCursor.getCount() : 0);
        cursor = newCursor;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(idHolder.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        final ListItem item = buildItem(holder.itemView.getContext(), getCursorAt(position), position);
        if (item != null) {
            item.bind(holder, bindingUtils);
        }
    }

    public static final class Appearance {
        int color;

        public void setColor(int color) {
            this.color = color;
        }
    }

    public static final class ListConfig {
        /**
         * As the screen gives it, e.g. the image ratio "16:9".
         */
        String options;
    }
}
