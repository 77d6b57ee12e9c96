package listeners;

import android.content.Intent;
import android.view.View;

import com.dalmefen.staticwall.hummingbird.wallpaper.AppSettings;
import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

/**
 * Shares a plain-text message through a chooser. AppSettings.appName is the subject and also the first line of
 * the text.
 */
public final class MarketClickListener implements View.OnClickListener {
    
    public final MainCategory category;
    
    @Override
    public final void onClick(final View v) {
        try {
            // The text is AppSettings.appName, a blank line, the store_url string, then AppSettings.appId with no
            // separator between the last two.
            final String text = AppSettings.appName + "\n\n" + this.category.getResources().getString(R.string.store_url)
                    + AppSettings.appId;
            final Intent shareCommand = new Intent(Intent.ACTION_SEND);
            shareCommand.setType("text/plain");
            shareCommand.putExtra(Intent.EXTRA_SUBJECT, AppSettings.appName);
            shareCommand.putExtra(Intent.EXTRA_TEXT, text);
            this.category.startActivity(Intent.createChooser(shareCommand,
                    this.category.getResources().getText(R.string.share)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
    
    public MarketClickListener(final MainCategory category) {
        this.category = category;
    }
}
