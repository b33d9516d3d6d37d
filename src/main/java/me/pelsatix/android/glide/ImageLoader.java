/*
 * Static helpers around Glide requests. Ordinary loads build a drawable request from a path with
 * center-crop, a placeholder, full disk caching and a logging listener. Byte and GIF loads build a
 * generic pipeline that opens the String path as an InputStream, caches only the source on disk,
 * and yields a byte array or a GifDrawable. Each load method takes its builder from the matching
 * create method and starts it with into().
 */
package me.pelsatix.android.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamStringLoader;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.util.Locale;

import me.pelsatix.android.log.DebugLog;

import pl.droidsonroids.gif.GifDrawable;

public final class ImageLoader {

    private ImageLoader() {

    }

    /**
     * Logs failures as warnings and loaded resources as verbose output; both callbacks return
     * false, so Glide still applies its own handling to the target.
     */
    public static class GlideLoggingListener<T, R> implements RequestListener<T, R> {

        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            DebugLog.w("GLIDE", String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource), e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            DebugLog.v("GLIDE", String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache, isFirstResource));
            return false;
        }
    }

    public static void loadImage(RequestManager requestManager, String path, int placeholderId,
                                 ImageView imageView) {
        // This target starts animated Glide drawables such as GIFs once they are set on the view.
        loadImage(requestManager, path, placeholderId, new GlideDrawableImageViewTarget(imageView));
    }

    public static void loadImage(RequestManager requestManager, String path, int placeholderId,
                                 Target target) {
        // ALL caches both the source and the transformed result on disk; false keeps the memory
        // cache in use.
        DrawableRequestBuilder requestBuilder = createRequestBuilder(requestManager, path,
                placeholderId, DiskCacheStrategy.ALL, false);
        requestBuilder.into(target);
    }

    public static void loadImageByByteData(Context context, RequestManager requestManager,
                                           String path, Target<byte[]> target) {
        GenericRequestBuilder<String, InputStream, byte[], byte[]> requestBuilder =
                createByteRequestBuilder(context, requestManager);
        // load() supplies the path as the String model the builder expects; into() starts the
        // request.
        requestBuilder.load(path).into(target);
    }

    public static void loadImageByGifData(Context context, RequestManager requestManager,
                                          String path, Target<GifDrawable> target) {
        GenericRequestBuilder<String, InputStream, byte[], GifDrawable> requestBuilder =
                createGifRequestBuilder(context, requestManager);
        requestBuilder.load(path).into(target);
    }

    public static DrawableRequestBuilder createRequestBuilder(RequestManager requestManager, String path, int placeholderId,
                                                         DiskCacheStrategy diskCaheStrategy, boolean skipMemeoryCache) {
        // Each setter changes this builder in place, so ignoring their return values still keeps
        // every setting.
        DrawableRequestBuilder requestBuilder = requestManager.load(path);
        requestBuilder.centerCrop();
        requestBuilder.placeholder(placeholderId);
        requestBuilder.skipMemoryCache(skipMemeoryCache);
        requestBuilder.diskCacheStrategy(diskCaheStrategy);
        // The raw listener type lets one logging listener fit any model and resource type.
        requestBuilder.listener(new GlideLoggingListener());
        return requestBuilder;
    }

    public static GenericRequestBuilder<String, InputStream, byte[], byte[]> createByteRequestBuilder(Context context, RequestManager requestManager) {
        // With SOURCE, StreamEncoder writes only the fetched stream to disk; a later disk hit
        // reads that file back through FileToStreamDecoder into the byte-array decoder.
        return requestManager.using(new StreamStringLoader(context), InputStream.class)
                             .from(String.class)
                             .as(byte[].class)
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .sourceEncoder(new StreamEncoder())
                             .cacheDecoder(new FileToStreamDecoder<byte[]>(new StreamByteArrayResourceDecoder()));
    }

    public static GenericRequestBuilder<String, InputStream, byte[], GifDrawable> createGifRequestBuilder(Context context,
                                                                                                          RequestManager requestManager) {
        // Like the byte builder, but fresh data also goes through an explicit byte-array decoder,
        // and GifDrawableByteTranscoder turns the bytes into a GifDrawable.
        return requestManager.using(new StreamStringLoader(context), InputStream.class)
                             .from(String.class)
                             .as(byte[].class)
                             .transcode(new GifDrawableByteTranscoder(), GifDrawable.class)
                             .decoder(new StreamByteArrayResourceDecoder())
                             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                             .sourceEncoder(new StreamEncoder())
                             .cacheDecoder(new FileToStreamDecoder<>(new StreamByteArrayResourceDecoder()));
    }

}
