// Stand-in for the ad service's load error (code 3: no fill).
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;

    public LoadAdError(final int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
