/*
 * Navigation destination for the home screen carrying one flag. Equality, hashing and the text
 * form all derive from that flag alone, so two routes with the same flag are interchangeable as
 * keys or in comparisons.
 */
package app.navigation;

public final class HomeRoute extends StringResource {
    public final boolean shouldOpenPremium;

    public HomeRoute(boolean shouldOpenPremium) {
        this.shouldOpenPremium = shouldOpenPremium;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeRoute)) {
            return false;
        }
        return this.shouldOpenPremium == ((HomeRoute) obj).shouldOpenPremium;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldOpenPremium);
    }

    @Override
    public final String toString() {
        return "Home(shouldOpenPremium=" + this.shouldOpenPremium + ")";
    }
}
