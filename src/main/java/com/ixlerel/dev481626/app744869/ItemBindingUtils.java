package com.ixlerel.dev481626.app744869;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.Key;

/**
 * Puts an item's values into a row's views.
 */
public interface ItemBindingUtils {

    /**
     * Shows the text, or hides the view when the text is null.
     */
    void bindText(TextView view, CharSequence text);

    /**
     * Loads the image at url, cached under signature; icon shows while loading, on failure and
     * when there is no url.
     */
    void bindImage(ImageView view, String url, Key signature, int icon);

}
