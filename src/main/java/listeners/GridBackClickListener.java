/*
 * Click listener on the grid screen that opens the publisher_url string resource in whatever app
 * handles ACTION_VIEW for it.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalmefen.staticwall.hummingbird.wallpaper.GridViewActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

public final class GridBackClickListener implements View.OnClickListener {
    
    public final GridViewActivity activity;
    
    public GridBackClickListener(final GridViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final String publisherUrl = this.activity.getResources().getString(R.string.publisher_url);
        // If no app can open the URL, startActivity throws ActivityNotFoundException, which is
        // caught and printed, so the click does nothing.
        try {
            this.activity.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(publisherUrl)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
