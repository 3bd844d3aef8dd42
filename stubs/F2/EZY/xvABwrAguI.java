package F2.EZY;

/**
 * Stands in for a hidden string holder of the app (a preference key of the session counter);
 * its value is opaque.
 */
public final class xvABwrAguI {

    public static final String GSWbzspBpv = "xvABwrAguI.GSWbzspBpv";
}
