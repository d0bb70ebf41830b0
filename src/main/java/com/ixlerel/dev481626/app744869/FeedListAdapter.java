/*
 * Turns each row of a feed-entries cursor into a list item and routes taps on those items back to
 * the caller along with the matching cursor. buildItem reads the title, summary and pubdate
 * columns, plus media_link and thumb when media is enabled. It cleans them and hands them to an
 * RssFeedItem builder together with the adapter's display settings. The adapter registers itself
 * as every item's click and long-click handler. Those handlers look up the cursor at the holder's
 * position and forward it to the listeners given at construction. Cursor-to-cursor diffing is
 * delegated to FeedDiffCallback.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.util.DiffUtil;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.StringSignature;

import java.util.Date;

public final class FeedListAdapter extends CursorAdapterBase implements OnItemClickListener, OnItemLongClickListener {

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    /**
     * One transparent drawable serves every inline image in HTML titles, so those images take up
     * empty space instead of showing a picture.
     */
    protected static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    static Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public final Drawable getDrawable(String source) {
            return placeholder;
        }
    };
    protected boolean showMedia;
    protected boolean expanded;
    /**
     * When true and media_link is non-empty, media_link also becomes the thumbnail instead of the
     * thumb column.
     */
    protected boolean preferMediaLink;
    private int accentColor;
    private int iconRes;

    /**
     * hasMedia switches on reading of the media_link and thumb columns in buildItem; listOptions
     * is passed straight to the base class.
     */
    public FeedListAdapter(final Context context, final ItemClickListener clickListener, final ItemLongClickListener longClickListener, final boolean hasMedia, final String listOptions) {
        super(new IdHolder(R.layout.list_square_title_desc_date_01), listOptions);
        enabled = true;
        appearance.setColor(ThemeConfig.primaryColor);
        this.itemClickListener = clickListener;
        this.itemLongClickListener = longClickListener;
        this.showMedia = hasMedia;
        this.expanded = false;
        // Resolved once here and used as the item color whenever ThemeConfig.primaryColor is 0.
        this.accentColor = ThemeUtils.resolveColor(context, R.attr.colorPrimary);
        this.iconRes = R.drawable.ic_rss_feed_black_48dp;
    }

    /**
     * Builds the image cache signature from the pubdate text, so an entry's thumbnail and media
     * images are keyed by its date string.
     */
    private static Key toImageKey(final String signature) {
        String key = signature;
        // Null and empty signatures both map to the EmptySignature.obtain() result, so rows without
        // a pubdate all share it.
        if (key == null) {
            key = "";
        }
        return (key.equals("")) ? EmptySignature.obtain() : new StringSignature(key);
    }

    @Override
    protected final DiffUtil.DiffResult computeDiff(final Cursor oldCursor, final Cursor newCursor, final int oldRowCount, final int newRowCount) {
        // Passing false turns off move detection, so a reordered row shows up as a removal plus an
        // insertion.
        return DiffUtil.calculateDiff(new FeedDiffCallback(oldCursor, newCursor, oldRowCount, newRowCount), false);
    }

    @Override
    public final ListItem buildItem(final Context context, final Cursor cursor, final int adapterPosition) {
        String thumb = null;
        String image = null;
        int thumbIcon;
        int mediaIcon;
        Spanned title;
        String summary;
        String pubDate;
        String regexLeadingSpace = "^\\s+";

        // A null cursor yields no item instead of throwing.
        if (cursor == null) {
            return null;
        }
        if (showMedia) {
            image = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
            // For example, with preferMediaLink true but media_link null, the thumbnail still
            // comes from the thumb column.
            if (!preferMediaLink || image == null || image.equals("")) {
                thumb = cursor.getString(cursor.getColumnIndexOrThrow("thumb"));
            } else {
                thumb = image;
            }
        }

        mediaIcon = iconRes;
        thumbIcon = iconRes;
        // Images in the title HTML are replaced by the placeholder, and this rendered text is what
        // the summary is compared against below.
        title = Html.fromHtml(cursor.getString(cursor.getColumnIndexOrThrow("title")), imageGetter, null);
        summary = cursor.getString(cursor.getColumnIndexOrThrow("summary"));

        // Compared with rendered text: for title "A &amp; B", a summary "A & B" is dropped as a
        // duplicate.
        if (summary != null && (summary.equals(title.toString()) || summary.equals(""))) {
            summary = null;
        } else if (summary != null) {
            // Strips leading whitespace only, so "  Text " becomes "Text ".
            summary = summary.replaceAll(regexLeadingSpace, "");
        }

        pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        Date date = null;
        // A null or empty pubdate leaves date null without calling DateParser.
        if (pubDate != null && !pubDate.equals("")) {
            date = DateParser.parse(pubDate);
        }

        // Thumbnail and media share the same pubdate-based key and the same icon resource.
        return new RssFeedItem.Builder()
                .setTitle(title)
                .setSummary(summary)
                .setDate(date)
                .setThumb(thumb, toImageKey(pubDate), thumbIcon)
                .setMedia(image, toImageKey(pubDate), mediaIcon)
                .setDisplayMode(displayMode)
                .setImageMode(imageMode)
                .setListOptions(listConfig.options)
                .setContext(context)
                .setPosition(adapterPosition)
                .setOnItemClickListener(this)
                .setOnItemLongClickListener(this)
                .setColor(ThemeConfig.primaryColor != 0 ? ThemeConfig.primaryColor : accentColor)
                .build();
    }

    public interface ItemClickListener {

        void onItemClick(final Cursor cursor, final int position);

    }

    public interface ItemLongClickListener {

        void onItemLongClick(final Cursor cursor, final int position);

    }

    @Override
    public final boolean onItemLongClick(final FeedViewHolder holder) {
        final int position = holder.getAdapterPosition();
        // The cursor is fetched even when no listener is set; the return value tells the caller
        // whether the long click was consumed.
        final Cursor cursor = getCursorAt(position);
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(cursor, position);
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(final View v, final FeedViewHolder holder) {
        // Position is read from the holder at tap time, so it reflects the current adapter
        // position rather than the one the item was built with.
        final int position = holder.getAdapterPosition();
        final Cursor cursor = getCursorAt(position);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(cursor, position);
        }
    }

}
