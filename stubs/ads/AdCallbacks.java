// Stand-in for the ad service's listener base: every event does nothing unless overridden.
package ads;

public abstract class AdCallbacks {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(final AdFailure failure) {
    }

    public void onAdLoaded() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }
}
