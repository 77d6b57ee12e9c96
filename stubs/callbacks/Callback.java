// Stand-in for a library's no-argument callback.
package callbacks;

public interface Callback {

    void call();
}
