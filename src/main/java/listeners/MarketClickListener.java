package listeners;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.c1_2;

import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;
import com.dalmefen.staticwall.hummingbird.wallpaper.R;

/**
 * Shares a plain-text message through a chooser. c1_2.c is the subject and also the first line of
 * the text.
 */
public final class MarketClickListener implements View.OnClickListener {
    
    public final MainCategory category;
    
    @Override
    public final void onClick(final View v) {
        int state = MainCategory.DEFAULT_STATE;
        try {
            // The text is c1_2.c, a blank line, the store_url string, then c1_2.o with no
            // separator between the last two.
            final String text = c1_2.c + "\n\n" + this.category.getResources().getString(R.string.store_url)
                    + c1_2.o;
            final Intent shareCommand = new Intent(Intent.ACTION_SEND);
            shareCommand.setType("text/plain");
            shareCommand.putExtra(Intent.EXTRA_SUBJECT, c1_2.c);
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
