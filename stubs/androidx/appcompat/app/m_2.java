// Stand-in for the alert dialog of the AppCompat library: a platform AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class m_2 extends AlertDialog {

    m_2(final Context context) {
        super(context);
    }

    /** Lets back close the alert. */
    public void n() {
        setCancelable(true);
    }

    /**
     * Adds an OK button that closes the alert. The message is the one its handler is handling, so it is
     * not sent again.
     */
    public void m(final Message message) {
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }

    /** Sets the message text. */
    public void o(final CharSequence text) {
        setMessage(text);
    }
}
