package com.ixlerel.dev481626.app744869;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.b.a;

/**
 * Hands a loaded resource to a listener. Its requested size is fixed at the original size.
 */
public final class PaletteTarget extends a {

    private final int width;
    private final int height;
    PaletteListener listener;

    public PaletteTarget(final PaletteListener listener) {
        // The byte argument only selects the private constructor.
        this(listener, (byte) 0);
    }

    private PaletteTarget(final PaletteListener listener, final byte dummy) {
        this.listener = listener;
        // Integer.MIN_VALUE requests the original size
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(final com.bumptech.glide.f.b.g cb) {
        // Both sizes are final and set in the constructor, so this check gives the same result on
        // every call.
        if (com.bumptech.glide.h.h.a(width, height)) {
            cb.a(width, height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                    + " width: " + width + " and height: " + height + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);

    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        // Unchecked cast: any other resource type throws ClassCastException.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // With no listener, the result is dropped.
        if (listener != null) {
            listener.onPaletteReady(palette);
        }
    }

    @Override
    public final void b(Drawable placeholder) {
        super.b(placeholder);
    }

}
