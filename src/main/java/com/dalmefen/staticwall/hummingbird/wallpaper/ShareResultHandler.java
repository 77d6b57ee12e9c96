/*
 * Receives the result of ActionActivity.saveImage on the thread it was built on. On success it
 * shares activity.tempFile as a JPEG through a chooser; otherwise it shows an alert with the
 * share-failure text. The progress dialog from the click is dismissed first in both cases.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.util.List;

final class ShareResultHandler extends Handler {
    
    final ActionActivity activity;
    final ProgressDialog dialog;
    
    ShareResultHandler(final ActionActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.dialog = progressDialog;
    }
    
    @Override
    public final void handleMessage(final Message message) {
            try {
				if (dialog.isShowing())
                    dialog.dismiss();
				final AlertDialog alert = new AlertDialog.Builder(activity).create();
                alert.setTitle(AppSettings.appName);
                alert.n();
				alert.m(message);
                // what 0 marks success; any other value takes the failure branch.
                if (message.what == 0) {
					final Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("image/jpeg");
					shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					// Below API 24 a plain file URI is used; from 24 on, FileProvider builds a
					// content URI whose authority is the package name, which a provider declared
					// in the manifest has to match.
					final Uri imageUri = Build.VERSION.SDK_INT < 24 ?
							Uri.fromFile(activity.tempFile) : FileProvider.getUriForFile(
									activity, activity.getPackageName(), activity.tempFile);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    final Intent chooser = Intent.createChooser(shareIntent, activity.getResources()
                            .getString(R.string.wallpaper_share));
					final List<ResolveInfo> handlers = activity.getPackageManager()
							.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                    // Each activity that can handle the chooser gets read and write permission on
                    // the URI, on top of the read flag set on the intent.
                    for (int index = 0; index < handlers.size(); index++)
                        activity.grantUriPermission(handlers.get(index)
                                        .activityInfo.packageName, imageUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.startActivity(chooser);
                } else {
					alert.setMessage(activity.getResources()
                            .getString(R.string.wallpaper_share_fail));
					alert.show();
				}
			} catch (final Exception e) {
                e.printStackTrace();
			}
    }
}
