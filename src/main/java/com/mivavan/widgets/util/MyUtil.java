/*
 * Theme helpers that turn an RWDrawableStyle id into its active or inactive drawable or resource
 * id, plus a conversion of any Drawable to a Bitmap.
 */
package com.mivavan.widgets.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mivavan.widgets.model.RWDrawableStyle;

public class MyUtil {
    /**
     * Define color,drawable by Theme is choised
     */
    public static Drawable getDrawableFromStyleId(Context context, int styleId,
                                                  boolean isActive) {
        RWDrawableStyle drawableStyle = new RWDrawableStyle(context, styleId);
        if (isActive) {
            return context.getResources().getDrawable(
                    drawableStyle.drawable_active_theme_default);
        } else {
            return context.getResources()
                    .getDrawable(
                            drawableStyle.drwable_inactive_theme_default);
        }
    }


    /**
     * Makes the same choice as getDrawableFromStyleId but returns the resource id, which leaves
     * loading to the caller.
     */
    public static int getIdDrawableFromStyleId(Context context, int styleId,
                                               boolean isActive) {
        RWDrawableStyle drawableStyle = new RWDrawableStyle(context, styleId);
        if (isActive) {
            return drawableStyle.drawable_active_theme_default;
        } else {
            return drawableStyle.drwable_inactive_theme_default;
        }

    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable (an adaptive icon, say) is drawn
     * into a new bitmap of its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // The returned bitmap is the one the drawable holds, so changing its pixels changes
            // the drawable too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables that have none, such as a ColorDrawable, and
        // createBitmap rejects sizes below 1, so each side is clamped to at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
