/*
 * ViewPager adapter that inflates one preview page for each path in CategoryData.assetPaths,
 * tagging each page with its position. setItemSelected and showPage find a page again by that tag,
 * so both reach only pages the pager currently holds. showPage renders the page's image view into
 * a bitmap, saves it as a JPEG in the FileStorage folder, and picks the SaveCallback outcome that
 * is then run on the UI thread.
 */
package listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalmefen.staticwall.hummingbird.wallpaper.ActionActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.CategoryData;
import com.dalmefen.staticwall.hummingbird.wallpaper.FileStorage;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One page for each wallpaper, tagged with its position, with a mark that shows when the page is
 * selected to be set as the wallpaper.
 */
public final class PreviewAdapter extends PagerAdapter {

    final Activity activity;

    public PreviewAdapter(final ActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return CategoryData.assetPaths.length;
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View page = this.activity.getLayoutInflater().inflate(R.layout.preview_page, container, false);
        // The tag is a boxed Integer, so findViewWithTag(position) finds the page through Integer
        // equality.
        page.setTag(position);
        // The image is decoded at full size with no scaling; a missing or unreadable asset is only
        // logged and the page shows no image.
        try (InputStream in = this.activity.getAssets().open(CategoryData.assetPaths[position])) {
            ((ImageView) page.findViewById(R.id.preview_image)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // PagerAdapter leaves adding the page to the container to this method, and the returned
        // page is the key object the pager keeps for this position.
        container.addView(page);
        return page;
    }

    public final void setItemSelected(final ViewPager pager, final int position, final boolean selected) {
        // A page the pager has not created or has already removed gives null, and then nothing
        // changes.
        final View page = pager.findViewWithTag(position);
        if (page != null) {
            // INVISIBLE rather than GONE keeps the mark's space, so showing or hiding it does not
            // move the page layout.
            page.findViewById(R.id.preview_mark).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Writes the page's image as it is shown to acmeapps_wallpaper.jpg, then reports on the UI thread.
     */
    public final void showPage(final ViewPager pager, final int position) {
        final SaveCallback callback = new SaveCallback(this);
        Runnable report;
        try {
            // If the page is not held by the pager, findViewWithTag returns null and the resulting
            // NullPointerException is caught below, leading to onError.
            final View image = pager.findViewWithTag(position).findViewById(R.id.preview_image);
            // The bitmap has the view's current size, so a view not yet laid out, with width or
            // height 0, makes createBitmap throw and the error path runs.
            final Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the view captures the image as shown, with the view's own scaling applied,
            // rather than the original asset.
            image.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(
                    new File(FileStorage.getDir(this.activity), "acmeapps_wallpaper.jpg"))) {
                // Quality 100 keeps the highest JPEG quality; every call overwrites the same file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            report = callback::onSuccess;
        } catch (final Exception e) {
            // The caught exception is effectively final, so the lambda can capture it for onError.
            report = () -> callback.onError(e);
        }
        this.activity.runOnUiThread(report);
    }
}
