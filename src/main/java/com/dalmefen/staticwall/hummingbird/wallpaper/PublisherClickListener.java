/*
 * On click, calls reset on the MainCategory's consentManager and only then requestConsent, so the
 * request follows the reset.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

final class PublisherClickListener implements View.OnClickListener {
    final MainCategory category;

    PublisherClickListener(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void onClick(final View v) {
        this.category.consentManager.reset();
        this.category.requestConsent();
    }
}
