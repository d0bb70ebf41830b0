/*
 * A Glide target that receives a decoded Palette instead of a view and passes it on to a
 * PaletteListener. Width and height are both fixed at Integer.MIN_VALUE, which Glide reads as a
 * request for the original size. As a result, getSize reports that size at once. Load start and
 * failure go to BaseTarget unchanged; only a ready resource is handled here.
 */
package com.ixlerel.dev481626.app744869;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    private final int width;
    private final int height;
    PaletteListener listener;

    public PaletteTarget(final PaletteListener listener) {
        this(listener, (byte) 0);
    }

    /**
     * The byte parameter only sets this constructor apart from the public one, and its value is
     * ignored.
     */
    private PaletteTarget(final PaletteListener listener, final byte dummy) {
        this.listener = listener;
        // Integer.MIN_VALUE requests the original size
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(final SizeReadyCallback cb) {
        // With both dimensions set to the original-size marker, this check passes, so the throw
        // branch is not reached for values set by the constructor.
        if (Util.isValidDimensions(width, height)) {
            cb.onSizeReady(width, height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);

    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The cast assumes the request delivers a Palette; with a null listener the palette is
        // simply dropped.
        Palette palette = (Palette) resource;
        if (listener != null) {
            listener.onPaletteReady(palette);
        }
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

}
