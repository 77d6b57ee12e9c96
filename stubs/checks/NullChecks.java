// Stand-in for a library's parameter checks.
package checks;

public final class NullChecks {

    /** Throws a NullPointerException that names the parameter when value is null. */
    public static void checkParameter(final Object value, final String name) {
        if (value == null) {
            throw new NullPointerException("parameter " + name + " is null");
        }
    }
}
