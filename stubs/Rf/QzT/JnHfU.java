// Stands in for the app's hidden string pool of this name. Each field holds an opaque value, not
// the text that the real pool hides.
package Rf.QzT;

public final class JnHfU {
    public static final String VlfnXOYMgF = "JnHfU.VlfnXOYMgF";
}
