// Stand-in for the alert dialog builder of the AppCompat library, which no reachable registry serves.
package androidx.appcompat.app;

import android.content.Context;

public class l_2 {

    private final Context context;

    public l_2(final Context context) {
        this.context = context;
    }

    /** Creates the alert. */
    public m_2 a() {
        return new m_2(context);
    }
}
