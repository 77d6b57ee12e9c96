// Stand-in for the ad service's request.
package ads;

public final class AdRequest {
}
