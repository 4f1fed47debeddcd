package com.cylerix.jvocaflashcard.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cylerix.jporolibs.GlideApp;

public class ImageUtils {
    /**
     * Supplies the next address after a failed image load.
     */
    public interface OnImageLoadFail {
        /** The URL to try after currentUrl failed, or null to give up. */
        String reUrl(String currentUrl);
    }

    /**
     * Loads url into imageView; on failure loads again from the URL that onFail gives, until it
     * gives null. The progress view, when there is one, hides once loading ends.
     */
    public static void loadFromUrl(final Context context, final String url, final ImageView imageView,
                                   @Nullable final View progressView, final OnImageLoadFail onFail) {
        GlideApp.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Each failure asks onFail again, so the chain ends only when it returns null.
                final String next = onFail.reUrl(url);
                if (next == null) {
                    // The progress view hides only once no further URL is tried.
                    if (progressView != null) progressView.setVisibility(View.GONE);
                    return false;
                }
                // Glide rejects starting a load from inside its own request callback, so the retry
                // is posted to the view's queue.
                imageView.post(() -> loadFromUrl(context, next, imageView, progressView, onFail));
                // True tells Glide the failure is handled, so it shows no error drawable while the
                // retry runs.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressView != null) progressView.setVisibility(View.GONE);
                // False lets Glide put the drawable into the view as usual.
                return false;
            }
        }).into(imageView);
    }
}
