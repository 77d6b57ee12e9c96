/*
 * Receives the result of ActionActivity.applyWallpaper, dismisses the progress dialog if it is
 * still showing, and shows a short toast.
 */
package listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalmefen.staticwall.hummingbird.wallpaper.ActionActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

final class WallpaperResultHandler extends Handler {
    
    final ActionActivity activity;
    final ProgressDialog dialog;
    
    WallpaperResultHandler(final ActionActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        // The isShowing check skips a dialog that is already closed.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // what 0 means success and picks wallpaper_success; any other value picks wallpaper_fail.
        Toast.makeText(this.activity.getApplicationContext(),
                msg.what == 0 ? R.string.wallpaper_success : R.string.wallpaper_fail,
                Toast.LENGTH_SHORT)
                .show();
    }
}
