package ixvelio.app.remove.screen.removebg.crop;

/**
 * A crop ratio of the crop menu: a fixed one ({@link FixedRatio}) or one of {@link CropRatioConstants}.
 */
public abstract class AspectRatio2 {
}
