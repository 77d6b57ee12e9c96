// Stand-in for the consent service's form result; the app reads nothing from it.
package consent;

public final class ConsentResult {
}
