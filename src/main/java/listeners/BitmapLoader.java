/*
 * Opens an asset, decodes it at full size and draws it scaled to cover the asked width and height,
 * centred, so whatever overflows is cropped evenly on both sides.
 */
package listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image scaled and centre-cropped to exactly the asked size.
 */
public final class BitmapLoader {

    public static Bitmap load(final int width, final int height, final Context context, final String assetPath)
            throws IOException {
        final Bitmap source;
        try (InputStream in = context.getAssets().open(assetPath)) {
            // A missing asset makes open throw an IOException; an asset that does not decode gives
            // a null source, and the getWidth call below then throws a NullPointerException.
            source = BitmapFactory.decodeStream(in);
        }
        // The larger ratio makes the image cover both sides; for example a 100 by 100 source asked
        // as 200 by 100 gets max(2, 1) = 2, is drawn 200 by 200 and shifted by (0, -50), so 50
        // pixels are cut at top and bottom.
        final float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.translate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        // The filter flag smooths the bitmap while it is scaled.
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        // Only the new bitmap is returned, so the full-size source is recycled at once.
        source.recycle();
        return bitmap;
    }
}
