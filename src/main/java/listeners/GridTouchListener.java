/*
 * Touch listener that returns false, so events pass on to the view's normal handling.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

public final class GridTouchListener implements View.OnTouchListener {
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		return false;
	}
}
