/*
 * On every consent result, whatever its value, calls MainCategory.loadAdsIfConsented with the
 * stored category; the ConsentResult itself is not passed on.
 */
package listeners;

import com.dalmefen.staticwall.hummingbird.wallpaper.MainCategory;

import consent.ConsentListener;
import consent.ConsentResult;

public final class ConsentReadyListener implements ConsentListener {
    public final MainCategory category;
	
	
	
	public ConsentReadyListener(final MainCategory category) {
		this.category = category;
	}
	
	@Override
	public final void onConsent(final ConsentResult result) {
		MainCategory.loadAdsIfConsented(this.category);
	}
}
