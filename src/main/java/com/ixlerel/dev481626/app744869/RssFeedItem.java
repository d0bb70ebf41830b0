/*
 * A feed entry's list row whose private fields are filled only through the nested Builder. bind
 * then pushes the title, summary, date, thumbnail and listeners into a FeedViewHolder through
 * ItemBindingUtils. Builder's setters each return the builder, so a row is assembled in one
 * chained expression ending in build.
 */
package com.ixlerel.dev481626.app744869;

import android.content.Context;

import com.bumptech.glide.load.Key;

import java.util.Date;

/**
 * One feed entry as a list row: the title, the summary (none when null), the time since the date
 * and the thumbnail (the icon when there is none).
 */
public final class RssFeedItem implements ListItem {

    private CharSequence title;
    private String summary;
    private Date date;
    private String thumb;
    private Key thumbKey;
    private int thumbIcon;
    private String media;
    private Key mediaKey;
    private int mediaIcon;
    private int displayMode;
    private int imageMode;
    private String listOptions;
    private Context context;
    private int position;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private int color;

    @Override
    public void bind(FeedViewHolder holder, ItemBindingUtils bindingUtils) {
        bindingUtils.bindText(holder.title, title);
        bindingUtils.bindText(holder.summary, summary);
        // The age is worked out against the current time at each bind, so a row bound again later
        // shows an updated age; with no date, bindText receives null.
        bindingUtils.bindText(holder.date, date != null ? DateParser.timeAgo(date, new Date()) : null);
        // The thumbnail URL, its Key and the fallback icon resource travel together because
        // bindImage takes all three.
        bindingUtils.bindImage(holder.image, thumb, thumbKey, thumbIcon);
        holder.setListeners(onItemClickListener, onItemLongClickListener);
    }

    public static final class Builder {

        /**
         * The builder fills one instance and build returns it as is: setters called after build
         * still change that row, and building twice yields the same object.
         */
        private final RssFeedItem item = new RssFeedItem();

        public Builder setTitle(CharSequence title) {
            item.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            item.summary = summary;
            return this;
        }

        public Builder setDate(Date date) {
            item.date = date;
            return this;
        }

        /**
         * The three thumbnail values are set in one call so a URL is never stored without the key
         * and icon that bind passes alongside it.
         */
        public Builder setThumb(String thumb, Key key, int icon) {
            item.thumb = thumb;
            item.thumbKey = key;
            item.thumbIcon = icon;
            return this;
        }

        public Builder setMedia(String media, Key key, int icon) {
            item.media = media;
            item.mediaKey = key;
            item.mediaIcon = icon;
            return this;
        }

        public Builder setDisplayMode(int displayMode) {
            item.displayMode = displayMode;
            return this;
        }

        public Builder setImageMode(int imageMode) {
            item.imageMode = imageMode;
            return this;
        }

        public Builder setListOptions(String listOptions) {
            item.listOptions = listOptions;
            return this;
        }

        public Builder setContext(Context context) {
            item.context = context;
            return this;
        }

        public Builder setPosition(int position) {
            item.position = position;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            item.onItemClickListener = listener;
            return this;
        }

        public Builder setOnItemLongClickListener(OnItemLongClickListener listener) {
            item.onItemLongClickListener = listener;
            return this;
        }

        public Builder setColor(int color) {
            item.color = color;
            return this;
        }

        public RssFeedItem build() {
            return item;
        }
    }
}
