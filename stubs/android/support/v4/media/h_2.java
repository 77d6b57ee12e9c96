// Stand-in for a library's string helper.
package android.support.v4.media;

public final class h_2 {

    /** The text followed by the number. */
    public static String a(final String text, final int number) {
        return text + number;
    }
}
