/*
 * Implements the preview library's IZoomMediaLoader with Glide. displayImage and displayGifImage
 * load a URL into an ImageView whose requests follow a fragment's lifecycle, show ic_default_image
 * when the URL is null or the load fails, and report the outcome to the library's MySimpleTarget.
 * onStop pauses that fragment's Glide requests, and clearMemory empties Glide's memory cache.
 */
package com.dravedex.app.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.dravedex.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

public class TestImageLoader implements IZoomMediaLoader {
    @Override
    public void displayImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        // Glide.with(fragment) binds the request to the fragment, so it is paused and cleared with
        // that fragment's lifecycle; fallback covers a null url and error covers a failed load.
        Glide.with(fragment)
                .load(url)
                .fallback(R.mipmap.ic_default_image)
                .error(R.mipmap.ic_default_image)
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The Glide exception is not passed on; the target only learns that
                        // loading failed.
                        simpleTarget.onLoadFailed(null);
                        // Returning false lets Glide go on and put the error drawable into
                        // imageView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        // Returning false lets Glide still set the drawable on imageView after
                        // this callback.
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayGifImage(@NonNull Fragment fragment, @NonNull String url, ImageView imageView, @NonNull final MySimpleTarget simpleTarget) {
        Glide.with(fragment)
                .load(url)
                .fallback(R.mipmap.ic_default_image)
                .error(R.mipmap.ic_default_image)
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        simpleTarget.onLoadFailed(null);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        simpleTarget.onResourceReady();
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void onStop(@NonNull Fragment fragment) {
        // Pauses the in-flight requests of this fragment's RequestManager.
        Glide.with(fragment).onStop();
    }

    @Override
    public void clearMemory(@NonNull Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }
}
