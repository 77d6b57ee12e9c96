// Stand-in for the consent service's manager. Its status is kept in preferences: 0 after reset, 2 after
// a request while no answer is stored, 3 once the form is answered. The form has no UI: it records the
// answer and tells its listener.
package consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import callbacks.Callback;
import consentrequest.ConsentParams;

public final class ConsentManager {

    private static final String STATUS = "consent_status";

    private final SharedPreferences preferences;

    ConsentManager(final Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public int getStatus() {
        return preferences.getInt(STATUS, 0);
    }

    public void reset() {
        setStatus(0);
    }

    public void requestUpdate(final Activity activity, final ConsentParams params,
            final Callback onUpdated, final Callback onFailed) {
        if (getStatus() != 3) {
            setStatus(2);
        }
        onUpdated.call();
    }

    public void showForm(final Activity activity, final ConsentListener listener) {
        setStatus(3);
        listener.onConsent(new ConsentResult());
    }

    private void setStatus(final int status) {
        preferences.edit().putInt(STATUS, status).apply();
    }
}
