package ixvelio.app.remove.screen.removebg.crop;

/**
 * The two ratios that no fixed pair gives: FREE, any shape, and ORIGINAL, the image's own.
 * Each is one instance, so it equals only itself.
 */
public final class CropRatioConstants {

   public static final AspectRatio2 FREE = new AspectRatio2() {
   };

   public static final AspectRatio2 ORIGINAL = new AspectRatio2() {
   };
}
