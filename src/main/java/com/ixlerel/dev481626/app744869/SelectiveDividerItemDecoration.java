/*
 * Spaces and draws dividers between items of a RecyclerView with a linear layout, deciding item by
 * item. getItemOffsets reserves an edge offset on the first content item and the last item, plus
 * padding and divider size before each item that wants a divider, and onDraw paints the divider
 * for each such attached child. A view holder decides through DividerEnabledItem; any other holder
 * gets defaultDivider.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * {@link RecyclerView.ItemDecoration} implementation for {@link RecyclerView}
 * which allows to selectively draw dividers and also allows to set a common padding.
 * <p/>
 * The Adapter ViewHolder in {@link RecyclerView} should implement {@link SelectiveDividerItemDecoration.DividerEnabledItem} interface
 * otherwise default value is assumed
 *
 * @see {@link SelectiveDividerItemDecoration.DividerEnabledItem}
 */
public class SelectiveDividerItemDecoration extends RecyclerView.ItemDecoration {

    public interface DividerEnabledItem {
        boolean isDividerEnabled();
    }

    /**
     * Only the platform listDivider attribute, so the divider drawable comes from the theme or the
     * given attrs.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;

    /**
     * Current orientation. Either {@link LinearLayoutManager#HORIZONTAL} or {@link LinearLayoutManager#VERTICAL}.
     */
    private int orientation;

    /**
     * Not assigned in this class, so it stays false and holders without DividerEnabledItem get no
     * divider.
     */
    private boolean defaultDivider;

    /**
     * When true, position 0 counts as a leading item and the top edge offset goes to position 1
     * instead.
     */
    private boolean hasLeadingDivider;

    /**
     * Default padding.
     */
    private int defaultPadding;

    /**
     * Offset applied to the first and last items.
     */
    private int edgeOffset;

    public SelectiveDividerItemDecoration(Context context, AttributeSet attrs, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        hasLeadingDivider = true;
        defaultPadding = context.getResources().getDimensionPixelOffset(R.dimen.material_padding);
        // The edge offset starts equal to the padding read from R.dimen.material_padding.
        edgeOffset = defaultPadding;
    }

    private boolean shouldDrawDivider(View view, RecyclerView parent) {
        RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
        if (vh instanceof DividerEnabledItem) {
            return ((DividerEnabledItem) vh).isDividerEnabled();
        }
        return defaultDivider; // assume default value
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = 0;
        int bottom = 0;
        int position = parent.getChildLayoutPosition(view);
        int itemCount = parent.getAdapter().getItemCount();

        // Else-if: when position 1 is also the last item it gets only the top offset, not the
        // bottom one.
        if (position == (hasLeadingDivider ? 1 : 0)) {
            top = edgeOffset;
        } else if (position == itemCount - 1) {
            bottom = edgeOffset;
        }

        // Position 0 never gets divider space. Example, vertical, padding 16, divider 1 px tall,
        // position 1 with divider enabled: top = 16 + 16 = 32, so outRect top is 33.
        if (position > 0 && shouldDrawDivider(view, parent)) {
            top += defaultPadding;
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, divider.getIntrinsicHeight() + top, 0, bottom);

            } else {
                // Horizontal reuses top as the left offset and bottom as the right one.
                outRect.set(divider.getIntrinsicWidth() + top, 0, bottom, 0);

            }
        } else {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, top, 0, bottom);
            } else {
                outRect.set(top, 0, bottom, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the item views.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        final int dividerHeight = divider.getIntrinsicHeight();
        // Starts at the second attached child, so the child first on screen gets no divider.
        for (int i = 1; i < childCount; i++) {
            View ch = parent.getChildAt(i);
            if (shouldDrawDivider(ch, parent)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ch.getLayoutParams();
                // Adding 0.5 before the int cast rounds the translation so the divider follows a
                // moving child; the top margin is subtracted so it starts at the margin edge.
                final int dividerTop = (int) (ch.getTranslationY() + 0.5f) + ch.getTop() - params.topMargin;
                final int dividerBottom = dividerTop + dividerHeight;
                divider.setBounds(left, dividerTop, right, dividerBottom);
                divider.draw(c);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        final int dividerWidth = divider.getIntrinsicWidth();
        for (int i = 1; i < childCount; i++) {
            View ch = parent.getChildAt(i);
            if (shouldDrawDivider(ch, parent)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ch.getLayoutParams();
                // Same as the vertical case, using the x translation and the left margin.
                final int dividerLeft = (int) (ch.getTranslationX() + 0.5f) + ch.getLeft() - params.leftMargin;
                final int dividerRight = dividerLeft + dividerWidth;
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(c);
            }
        }
    }
}
