// Stand-in for the alert dialog of the AppCompat library, which no reachable registry serves: a platform
// AlertDialog, and a builder that creates it.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(final Context context) {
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

    public static class Builder {

        private final Context context;

        public Builder(final Context context) {
            this.context = context;
        }

        /** Creates the alert. */
        public AlertDialog create() {
            // The alert is created with only the context, whereas AppCompat's builder also applies
            // the title, message and buttons given to it.
            return new AlertDialog(context);
        }
    }
}
