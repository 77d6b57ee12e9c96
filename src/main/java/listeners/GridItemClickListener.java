/*
 * Opens ActionActivity for the tapped grid cell.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalmefen.staticwall.hummingbird.wallpaper.ActionActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.GridViewActivity;

public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    
    public final GridViewActivity activity;
    
    public GridItemClickListener(final GridViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Intent intent = new Intent(this.activity.getApplicationContext(), ActionActivity.class);
        // The tapped index travels as the int extra "position"; the view and id are not used.
        intent.putExtra("position", position);
        // Started through the activity rather than the application context, so no new-task flag is
        // needed although the intent was built with the application context.
        this.activity.startActivity(intent);
    }
}
