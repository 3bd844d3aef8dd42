// Stands in for the app's hidden string pool of this name. Each field holds an opaque value, not
// the text that the real pool hides.
package motion.QXVm;

public final class Ljik {
    public static final String zvumJY = "Ljik.zvumJY";
    public static final String PFMXEeVxGQT = "Ljik.PFMXEeVxGQT";
}
