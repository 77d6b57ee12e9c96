/*
 * Dialog dismiss listener whose onDismiss does nothing when a dialog closes.
 */
package listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
	
	@Override
	public final void onDismiss(final DialogInterface dialog) {
	}
}
