/*
 * An AspectRatio2 holding a width:height pair, compared by value so that two instances built from
 * the same numbers, such as FixedRatio(3, 4), are equal and hash alike.
 */
package ixvelio.app.remove.screen.removebg.crop;

import strings.holders.CropStrings;

public final class FixedRatio extends AspectRatio2 {

   public final int aspectRatioX;

   public final int aspectRatioY;

   /**
    * The constructor accepts any int, zero and negatives included.
    */
   public FixedRatio(int aspectRatioX, int aspectRatioY) {
      this.aspectRatioX = aspectRatioX;
      this.aspectRatioY = aspectRatioY;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FixedRatio)) {
         return false;
      } else {
         FixedRatio ratio = (FixedRatio)other;
         if (this.aspectRatioX != ratio.aspectRatioX) {
            return false;
         } else {
            return this.aspectRatioY == ratio.aspectRatioY;
         }
      }
   }

   public final int hashCode() {
      // The hash is 31 times X plus Y, so 16:9 gives 16 * 31 + 9 = 505.
      return Integer.hashCode(this.aspectRatioY) + Integer.hashCode(this.aspectRatioX) * 31;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("FixedRatio(aspectRatioX=");
      builder.append(this.aspectRatioX);
      builder.append(CropStrings.FIXED_RATIO_SEPARATOR);
      return builder.append(this.aspectRatioY).append(")").toString();
   }
}
