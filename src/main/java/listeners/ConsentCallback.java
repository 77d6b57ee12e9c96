package listeners;

import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;

import callbacks.Callback;

/**
 * Callback tied to a MainCategory at construction; its call returns at once without touching the
 * category or any state.
 */
public final class ConsentCallback implements Callback {
    
    public final MainCategory category;

    public ConsentCallback(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void call() {
    }
}
