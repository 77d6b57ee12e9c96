// Stand-in for the ad service's load error (code 3: no fill).
package ads;

public final class AdFailure {

    private final int code;

    public AdFailure(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
