/*
 * Wraps Glide image loads into ImageView targets and adds a custom rounded-corner bitmap
 * transformation. URL loads either pass the string through resolveResizedUrl, which asks the image
 * server for a copy sized to the view, or load it as given. The helpers differ in the
 * transformation they apply: center crop plus rounded corners, circle crop, or none. Most loaders
 * swallow IllegalArgumentException and IllegalStateException, which Glide raises when, for
 * example, the host activity is already destroyed. RoundedCornersTransformation crops a source to
 * the target aspect ratio and paints it with a per-corner choice of round or square corners.
 */
package com.fenratia.gkid.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;
import java.security.MessageDigest;
import java.util.Locale;

public final class GlideImageUtil {

    /**
     * Appends an x-oss-process resize query for a square of the view's larger side, but only for
     * strings starting with http and only for a view that has been laid out. For example, a
     * 200x100 view turns a URL ending in a.jpg into one ending in
     * a.jpg?x-oss-process=image/resize,w_200,h_200, and a URL that already has a query gets &
     * instead of ?. Before layout both sizes are 0, so the string is returned unchanged, as a null
     * or empty one is.
     */
    public static final String resolveResizedUrl(ImageView imageView, String str) {
        String format;
        Context context = imageView.getContext();
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        if (!TextUtils.isEmpty(str) && str.startsWith("http")) {
            int max = Math.max(width, height);
            if (max > 0) {
                Locale locale = Locale.CHINA;
                Integer valueOf = Integer.valueOf(max);
                format = String.format(locale, "%s%sx-oss-process=image/resize,w_%d,h_%d", str, str.contains("?") ? "&" : "?", valueOf, valueOf);
                return format;
            }
        }
        return str;
    }

    /**
     * Center-crops first, then rounds the corners by radius pixels.
     */
    public static final void loadCropped(int radius, ImageView imageView, String str) {
        loadWithTransform(imageView, str, radius, new com.bumptech.glide.load.resource.bitmap.CenterCrop());
    }

    public static final void loadWithTransform(ImageView imageView, String str, int radius, com.bumptech.glide.load.resource.bitmap.BitmapTransformation dp) {
        try {
            RoundedCorners rp = new RoundedCorners(radius);
            // MultiTransformation applies dp first and RoundedCorners second, so the corners are
            // cut from the already transformed bitmap.
            com.bumptech.glide.request.RequestOptions bp = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<Bitmap>(dp, rp));
            com.bumptech.glide.Glide.with(imageView.getContext()).load(resolveResizedUrl(imageView, str)).apply(bp).into(imageView);
        } catch (IllegalArgumentException | IllegalStateException ex) {
            // The failure is printed and the load is skipped, so the caller never sees the
            // exception.
            ex.printStackTrace();
        }
    }

    /**
     * Works like loadWithTransform but loads str as given, with no resize query, and drops errors
     * silently.
     */
    public static final void loadWithTransformNoResize(ImageView imageView, String str, int radius, com.bumptech.glide.load.resource.bitmap.BitmapTransformation dp) {
        try {
            RoundedCorners rp = new RoundedCorners(radius);
            com.bumptech.glide.request.RequestOptions bp = com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.MultiTransformation<Bitmap>(dp, rp));
            com.bumptech.glide.Glide.with(imageView.getContext()).load(str).apply(bp).into(imageView);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }
    }

    /**
     * Loads str circle-cropped. If that load fails, Glide shows the placeholder resource through
     * the error request, also circle-cropped.
     */
    public static final void loadWithPlaceholder(int placeholderResId, ImageView imageView, String str) {
        // The shared options are built once and cached
        com.bumptech.glide.request.RequestOptions bp1 = com.bumptech.glide.request.RequestOptions.circleCropTransform();

        com.bumptech.glide.RequestBuilder<Drawable> gp = com.bumptech.glide.Glide.with(imageView.getContext()).load(str);
        Context context = imageView.getContext();
        gp.error(com.bumptech.glide.Glide.with(context).load(placeholderResId).apply(bp1));
        gp.apply(bp1).into(imageView);
    }

    /**
     * Circle-crops a drawable resource with the CropCircleTransformation from the wasabeef
     * library.
     */
    public static final void loadResourceIntoView(ImageView imageView, int drawableId) {
        try {
            CropCircleTransformation cp = new CropCircleTransformation();
            com.bumptech.glide.request.RequestOptions bp = com.bumptech.glide.request.RequestOptions.bitmapTransform(cp);
            com.bumptech.glide.Glide.with(imageView.getContext()).load(drawableId).apply(bp).into(imageView);
        } catch (IllegalStateException | IllegalArgumentException ex) {
        }
    }

    /**
     * Circle-crops the resized URL, the same treatment loadResourceIntoView gives a resource.
     */
    public static final void loadRoundedUrl(ImageView imageView, String str) {
        try {
            CropCircleTransformation cp = new CropCircleTransformation();
            com.bumptech.glide.request.RequestOptions bp = com.bumptech.glide.request.RequestOptions.bitmapTransform(cp);
            com.bumptech.glide.Glide.with(imageView.getContext()).load(resolveResizedUrl(imageView, str)).apply(bp).into(imageView);
        } catch (IllegalStateException | IllegalArgumentException ex) {
        }
    }

    /**
     * Loads the resized URL with no transformation and drops errors silently.
     */
    public static final void loadUrl(ImageView imageView, String str) {
        try {
            com.bumptech.glide.Glide.with(imageView.getContext()).load(resolveResizedUrl(imageView, str)).into(imageView);
        } catch (IllegalStateException | IllegalArgumentException ex) {
        }
    }

    /**
     * Loads str without the resize query and without any transformation.
     */
    public static final void loadUrlSimple(ImageView imageView, String str) {
        try {
            com.bumptech.glide.Glide.with(imageView.getContext()).load(str).into(imageView);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    /**
     * The bitmap goes straight to Glide; no resize query applies to in-memory data.
     */
    public static final void loadBitmap(ImageView imageView, Bitmap bitmap) {
        try {
            com.bumptech.glide.Glide.with(imageView.getContext()).load(bitmap).into(imageView);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    /**
     * A null file is ignored. Glide.with(imageView) ties the request to the lifecycle of the
     * view's host.
     */
    public static final void loadFileWithModifiedTime(ImageView imageView, File file) {
        if (file == null) {
            return;
        }
        try {
            long time = file.lastModified();
            // lastModified returns 0 for a missing file or an I/O error. Using the current time
            // then gives a fresh signature, so no cached copy is reused.
            if (time == 0) {
                time = System.currentTimeMillis();
            }
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(imageView);
            com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
            requestBuilder = requestBuilder.load(file);
            // The modification time is the cache signature, so a changed file is reloaded
            requestBuilder.signature(new com.bumptech.glide.signature.ObjectKey(time)).into(imageView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Glide transformation that center-crops to the target's aspect ratio and paints rounded
     * corners, with four flags that keep individual corners round. With every flag at its default
     * of false, each corner is squared off again after rounding, so a caller sets the flag for
     * each corner it wants round.
     */
    public static final class RoundedCornersTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
        /**
         * Comes from the app's Glide instance. Output bitmaps are taken from this pool and handed
         * back to it through BitmapResource.
         */
        public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
        /**
         * Corner radius in target pixels; transform scales it to the size of the cropped bitmap.
         */
        public float radius;
        public boolean skipBottomLeft;
        public boolean skipBottomRight;
        public boolean skipTopLeft;
        public boolean skipTopRight;

        public RoundedCornersTransformation(Context context, float radius) {
            this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
            this.radius = radius;
        }

        @Override
        public final com.bumptech.glide.load.engine.Resource<Bitmap> transform(Context glideContext, com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap bitmapSource = (Bitmap) resource.get();
            int height;
            int width;
            // Crop the source to the aspect ratio of the target size
            if (outWidth > outHeight) {
                // For a wider target, keeps the full source width and derives the height; if that
                // height exceeds the source, keeps the full height instead. For a 200x100 target,
                // a 1000x800 source gives 1000x500, while a 1000x400 source gives 800x400.
                width = bitmapSource.getWidth();
                height = (int) (((float) bitmapSource.getWidth()) * (((float) outHeight) / ((float) outWidth)));
                if (height > bitmapSource.getHeight()) {
                    height = bitmapSource.getHeight();
                    width = (int) (((float) bitmapSource.getHeight()) * (((float) outWidth) / ((float) outHeight)));
                }
            } else if (outWidth < outHeight) {
                // A taller target mirrors the wider case with width and height swapped.
                height = bitmapSource.getHeight();
                width = (int) (((float) bitmapSource.getHeight()) * (((float) outWidth) / ((float) outHeight)));
                if (width > bitmapSource.getWidth()) {
                    width = bitmapSource.getWidth();
                    height = (int) (((float) bitmapSource.getWidth()) * (((float) outHeight) / ((float) outWidth)));
                }
            } else {
                // A square target takes the largest centered square.
                width = Math.min(bitmapSource.getWidth(), bitmapSource.getHeight());
                height = width;
            }
            // Scales the radius from target pixels to crop pixels. For example, a 500-pixel crop
            // height for a 100-pixel target turns radius 8 into 40, which matches 8 pixels at
            // target size.
            float radius = height / ((float) outHeight) * this.radius;
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // Reuses a pooled ARGB_8888 bitmap of the crop size when one is available.
            Bitmap bitmap = this.bitmapPool.get(width, height, config);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            BitmapShader bitmapShader = new BitmapShader(bitmapSource, tileMode, tileMode);
            // Offsets that center the crop in the source. For example, 1000x800 cropped to
            // 1000x500 gives dy 150, so the shader shifts up by 150 and draws source rows 150 to
            // 649.
            int dx = (bitmapSource.getWidth() - width) / 2;
            int dy = (bitmapSource.getHeight() - height) / 2;
            if (dx != 0 || dy != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-dx, -dy);
                bitmapShader.setLocalMatrix(matrix);
            }
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            // Fills the whole canvas with the shaded source, rounding all four corners by radius.
            RectF rect = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);

            // Corners that are not flagged get squared off again
            if (!this.skipTopLeft) {
                // A radius-sized square drawn with the same shader paints over the rounded corner
                // and restores its source pixels.
                canvas.drawRect(0.0f, 0.0f, radius, radius, paint);
            }
            if (!this.skipTopRight) {
                canvas.drawRect(canvas.getWidth() - radius, 0.0f, canvas.getWidth(), radius, paint);
            }
            if (!this.skipBottomLeft) {
                canvas.drawRect(0.0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
            }
            if (!this.skipBottomRight) {
                canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
            }

            // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
            // released.
            return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, this.bitmapPool);
        }

        @Override
        public final void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }
}
