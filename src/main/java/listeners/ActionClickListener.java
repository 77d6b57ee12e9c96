/*
 * Routes a button click by kind: kind 0 applies the current wallpaper of an ActionActivity, and
 * any other kind hands off to MainCategory.handleActionClick. Applying shows a progress dialog the
 * user cannot cancel, then runs ActionActivity.applyWallpaper on a new thread, which reports
 * through a WallpaperResultHandler that dismisses the dialog and shows a toast.
 */
package listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.dalmefen.staticwall.hummingbird.wallpaper.ActionActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.AppSettings;
import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;
import com.dalmefen.staticwall.hummingbird.wallpaper.MasterActivity;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

public final class ActionClickListener implements View.OnClickListener {
    
    public final int kind;
    public final MasterActivity target;
    
    /**
     * @param kind 0 sets the wallpaper of an ActionActivity, any other value passes the click on to MainCategory
     */
    public ActionClickListener(final MasterActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0:
                final ActionActivity activity = (ActionActivity) this.target;
                try {
                    final ProgressDialog progressDialog = ProgressDialog.show(activity, AppSettings.appName,
                            activity.getResources().getString(R.string.please_wait), true, false);
                    progressDialog.setOnDismissListener(new DismissListener());
                    // Built here on the UI thread, so its handleMessage runs there, where dialogs
                    // and toasts may be touched.
                    final Handler resultHandler = new WallpaperResultHandler(activity, progressDialog);
                    final Thread wallpaperThread = new Thread(() -> ActionActivity.applyWallpaper(activity, resultHandler));
                    wallpaperThread.start();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Needs target to be a MainCategory, and this cast is outside the try.
                MainCategory.handleActionClick((MainCategory) this.target);
                break;
        }
    }
}
