// Stand-in for the consent service's request parameter builder; the stand-in has nothing to configure.
package consentrequest;

public final class ConsentParamsBuilder {

    public void configure() {
    }

    public ConsentParams build() {
        return new ConsentParams();
    }
}
