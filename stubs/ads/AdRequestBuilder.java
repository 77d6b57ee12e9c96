// Stand-in for the ad service's request builder.
package ads;

public final class AdRequestBuilder {

    public AdRequest build() {
        return new AdRequest();
    }
}
