/*
 * List adapter for the category screen that draws one row for each entry of CategoryData.labels,
 * taking the row's thumbnail from the same index of CategoryData.thumbnails. It reuses recycled
 * rows and decodes each thumbnail afresh on every getView call.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmefen.staticwall.hummingbird.wallpaper.CategoryData;
import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

/**
 * One row for each category: its thumbnail asset and its label.
 */
public final class CategoryAdapter extends BaseAdapter {

    private static final int THUMBNAIL_SIZE = 96;

    public final MainCategory category;

    public CategoryAdapter(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final int getCount() {
        // The count comes from labels alone, so labels must be set before the list asks for rows,
        // and thumbnails must have at least as many entries.
        return CategoryData.labels.length;
    }

    @Override
    public final Object getItem(final int position) {
        return CategoryData.labels[position];
    }

    @Override
    public final long getItemId(final int position) {
        // Item ids are positions, so they stay stable only while the labels array keeps its order.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is, so every field it shows is set again below.
        final View row = convertView != null ? convertView
                : this.category.getLayoutInflater().inflate(R.layout.category_item, parent, false);
        ((TextView) row.findViewById(R.id.category_label)).setText(CategoryData.labels[position]);
        // The thumbnail is decoded at 96 by 96 on the calling thread each time a row is bound; a
        // failed decode is only logged and the row still gets its label.
        try {
            ((ImageView) row.findViewById(R.id.category_thumbnail)).setImageBitmap(BitmapLoader.load(
                    THUMBNAIL_SIZE, THUMBNAIL_SIZE, this.category, CategoryData.thumbnails[position]));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return row;
    }
}
