/*
 * SaveListener for a PreviewAdapter: success calls setCroppedWallpaper on the adapter's activity,
 * which must be an ActionActivity, and an error shows a short toast prefixed "SaveCallback: " with
 * the error message.
 */
package listeners;

import android.widget.Toast;

import com.dalmefen.staticwall.hummingbird.wallpaper.ActionActivity;

import saving.SaveListener;

final class SaveCallback implements SaveListener {
    final PreviewAdapter adapter;

    SaveCallback(final PreviewAdapter previewAdapter) {
        this.adapter = previewAdapter;
    }

    @Override
    public final void onSuccess() {
        ((ActionActivity) this.adapter.activity)
                .setCroppedWallpaper();
    }

    @Override
    public final void onError(final Throwable ec) {
        Toast.makeText(this.adapter.activity,
                "SaveCallback: " + ec.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
