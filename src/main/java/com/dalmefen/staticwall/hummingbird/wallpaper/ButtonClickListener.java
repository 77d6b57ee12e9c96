/*
 * Routes a button click by kind: kind 0 shares the wallpaper shown in an ActionActivity, and any
 * other kind hands the click to MainCategory.openPublisherPage. For sharing, onClick runs on the
 * UI thread, shows a progress dialog the user cannot cancel, builds a ShareResultHandler there and
 * starts a new thread for ActionActivity.saveImage, which reports back through that handler.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import listeners.DismissListener;

public final class ButtonClickListener implements View.OnClickListener {
    
    public final int kind;
    public final MasterActivity target;
    
    /**
     * @param kind 0 shares the current wallpaper of an ActionActivity, any other value passes the click on to MainCategory
     */
    public ButtonClickListener(final MasterActivity target, final int kind) {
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
                                final Handler resultHandler = new ShareResultHandler(activity, progressDialog);
                                // saveImage runs off the UI thread, and the handler built above is
                                // what later closes the dialog and shows the outcome.
                                final Thread wallpaperThread = new Thread(() -> ActionActivity.saveImage(activity, resultHandler));
                                wallpaperThread.start();
                            } catch (final Exception ignored) {
                            }
                            break;
            default:
            	// The cast needs target to be a MainCategory whenever kind is not 0, and it sits
            	// outside any try, so a mismatch throws ClassCastException here.
            	MainCategory.openPublisherPage((MainCategory) this.target);
				break;
        }
    }
}
