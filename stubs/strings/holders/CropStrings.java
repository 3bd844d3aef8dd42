package strings.holders;

/**
 * Stands in for the app's hidden string holder of the crop screen; its value is opaque.
 */
public final class CropStrings {

   public static final String FIXED_RATIO_SEPARATOR = "\u00a7c1\u00a7";
}
