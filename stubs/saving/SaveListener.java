// Stand-in for the image library's save listener.
package saving;

public interface SaveListener {

    void onSuccess();

    void onError(Throwable error);
}
