// Stand-in for the consent service's entry point (the service itself is not rebuilt here).
package consent;

import android.content.Context;

public final class ConsentManagerProvider {

    private final Context context;

    private ConsentManagerProvider(final Context context) {
        this.context = context;
    }

    public static ConsentManagerProvider get(final Context context) {
        return new ConsentManagerProvider(context.getApplicationContext());
    }

    public ConsentManager getManager() {
        return new ConsentManager(context);
    }
}
