// Stand-in for the consent service's form listener.
package consent;

public interface ConsentListener {

    void onConsent(ConsentResult result);
}
