/*
 * Opens GridViewActivity for a tapped category item.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmefen.staticwall.hummingbird.wallpaper.GridViewActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

public final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    
    public final MainCategory category;
    
    public CategoryItemClickListener(final MainCategory category) {
        this.category = category;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The tapped position and id are not passed on, so every item opens the same
        // GridViewActivity with an empty intent.
        final Intent intent = new Intent();
        this.category.startActivity(intent.setClass(this.category, GridViewActivity.class));
        // Called right after startActivity, so the slide-in-right and slide-out-left pair applies
        // to this transition.
        this.category.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
