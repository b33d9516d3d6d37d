/*
 * Glide transcoder that wraps byte[] input, such as StreamByteArrayResourceDecoder produces, in a
 * GifDrawable. The returned Resource hands out the same drawable on every get, reports its native
 * allocation as its size, and stops and frees it when Glide recycles it.
 */
package me.pelsatix.android.glide;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.IOException;

import me.pelsatix.android.log.DebugLog;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Glide 转码：把下载到的 GIF 字节转成 pl.droidsonroids 的 GifDrawable。
 */
public class GifDrawableByteTranscoder implements ResourceTranscoder<byte[], GifDrawable> {

    /**
     * Bytes that are not a readable GIF give null, which Glide reports as a failed load.
     */
    @Override
    public Resource<GifDrawable> transcode(Resource<byte[]> toTranscode) {
        try {
            final GifDrawable gifDrawable = new GifDrawable(toTranscode.get());
            return new Resource<GifDrawable>() {
                @Override
                public GifDrawable get() {
                    return gifDrawable;
                }

                @Override
                public int getSize() {
                    // The size Glide counts against its memory cache; the long allocation count is
                    // narrowed to int.
                    return (int) gifDrawable.getAllocationByteCount();
                }

                @Override
                public void recycle() {
                    gifDrawable.stop();
                    gifDrawable.recycle();
                }
            };
        } catch (IOException e) {
            DebugLog.w("GLIDE", "Cannot decode GIF bytes", e);
            return null;
        }
    }

    @Override
    public String getId() {
        // Glide takes this id into its cache keys, so it must stay stable and unique to this
        // transcoder.
        return "GifDrawableByteTranscoder.me.pelsatix.android.glide";
    }
}
