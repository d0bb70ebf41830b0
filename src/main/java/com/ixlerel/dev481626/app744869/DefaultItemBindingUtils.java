/*
 * Fills a row's text and image views. A text view with no text is hidden. An image is loaded
 * through Glide, with the row's icon shown while loading, on failure, and when there is no url.
 */
package com.ixlerel.dev481626.app744869;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;

public class DefaultItemBindingUtils implements ItemBindingUtils {

    @Override
    public void bindText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindImage(ImageView view, String url, Key signature, int icon) {
        // An empty url counts as no url, so the icon is shown at once rather than after a failed
        // load.
        if (url == null || url.equals("")) {
            // Drops a load still running for the row this view showed before.
            Glide.clear(view);
            view.setImageResource(icon);
        } else {
            Glide.with(view.getContext()).load(url).signature(signature)
                    .placeholder(icon).error(icon).centerCrop().into(view);
        }
    }
}
