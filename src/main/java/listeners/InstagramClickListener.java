/*
 * Click listener that forwards every click to MainCategory.openInstagram with the category given
 * at construction, whichever view was clicked.
 */
package listeners;

import android.view.View;

import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;

public final class InstagramClickListener implements View.OnClickListener {
    
    public final MainCategory category;
    
    public InstagramClickListener(final MainCategory category) {
        this.category = category;
    }
    
    @Override
    public final void onClick(final View v) {
        MainCategory.openInstagram(this.category);
    }
}
