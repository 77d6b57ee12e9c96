/*
 * Grid adapter that makes one SquareImageView for each path in CategoryData.assetPaths and fills
 * it with a 160 pixel square crop from BitmapLoader, decoded anew each time a cell is bound.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalmefen.staticwall.hummingbird.wallpaper.CategoryData;
import com.dalmefen.staticwall.hummingbird.wallpaper.GridViewActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.SquareImageView;

/**
 * One square cell for each wallpaper, decoded small.
 */
public final class GridAdapter extends BaseAdapter {

    private static final int CELL_SIZE = 160;

    public final GridViewActivity activity;

    public GridAdapter(final GridViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return CategoryData.assetPaths.length;
    }

    @Override
    public final Object getItem(final int position) {
        return CategoryData.assetPaths[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // The cast holds because this adapter creates only SquareImageView cells, so the grid
        // recycles no other view type; the null attribute set means no XML attributes are applied.
        final SquareImageView cell = convertView != null ? (SquareImageView) convertView
                : new SquareImageView(this.activity, null);
        // CENTER_CROP fits the square bitmap to the cell's size without distortion.
        cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            // A failed load is only logged, leaving the cell without a new image.
            cell.setImageBitmap(BitmapLoader.load(CELL_SIZE, CELL_SIZE, this.activity, CategoryData.assetPaths[position]));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return cell;
    }
}
