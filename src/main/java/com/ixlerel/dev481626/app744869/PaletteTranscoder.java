/*
 * A Glide transcoder that turns a decoded Bitmap into a Palette computed only for the targets in
 * PaletteTargets.ALL. clearTargets drops the builder's default targets before those are added, and
 * generate runs synchronously inside transcode.
 */
package com.ixlerel.dev481626.app744869;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Turns a loaded bitmap into a Palette of the app's own targets, FIRST..EIGHTH.
 */
final class PaletteTranscoder implements ResourceTranscoder<Bitmap, Palette> {

    @Override
    public Resource<Palette> transcode(Resource<Bitmap> toTranscode) {
        final Palette.Builder builder = new Palette.Builder(toTranscode.get()).clearTargets();
        for (Target target : PaletteTargets.ALL) {
            builder.addTarget(target);
        }
        return new SimpleResource<Palette>(builder.generate());
    }

    @Override
    public String getId() {
        // Glide uses this string to tell transcoders apart, so changing it changes which cached
        // results match.
        return "PaletteTranscoder.PaletteTargets";
    }
}
