// Stand-in for the consent service's request parameters.
package consentrequest;

public final class ConsentParams {
}
