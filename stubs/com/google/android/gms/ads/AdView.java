// Stand-in for the ad service's banner view (the service itself is not rebuilt here): loadAd answers its
// listener later on the main thread, with a plain placeholder banner, or with the failure code a test sets.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdView extends LinearLayout {

    /** The code that the next loads fail with; -1 lets them load. Only tests set it. */
    public static int failureCode = -1;

    private AdListener listener;

    public AdView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(final AdRequest request) {
        final int code = failureCode;
        // Nothing is fetched: the answer is posted to the main looper instead of coming from a
        // network request, and it uses the failure code read at call time.
        new Handler(Looper.getMainLooper()).post(() -> answer(code));
    }

    private void answer(final int code) {
        if (code >= 0) {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(code));
            }
            return;
        }
        if (getChildCount() == 0) {
            final TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFF1565C0);
            banner.setGravity(Gravity.CENTER);
            banner.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
            addView(banner, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void setAdListener(final AdListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here, while the real banner pauses its extra processing.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
