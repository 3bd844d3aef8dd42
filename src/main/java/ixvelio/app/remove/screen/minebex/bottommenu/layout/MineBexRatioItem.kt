package ixvelio.app.remove.screen.minebex.bottommenu.layout

/**
 * An aspect ratio the collage can take, width to height.
 */
enum class MineBexRatioItem(
    val width: Int,
    val height: Int,
) {
    RATIO_1_1(1, 1),
    RATIO_4_5(4, 5),
    RATIO_3_4(3, 4),
    RATIO_2_3(2, 3),
    RATIO_9_16(9, 16),
    RATIO_16_9(16, 9),
    RATIO_4_3(4, 3);

    /**
     * The direction the ratio stretches a frame in.
     */
    val info: ShapeDirection
        get() = when {
            width == height -> ShapeDirection.SQUARE
            width > height -> ShapeDirection.HORIZONTAL
            else -> ShapeDirection.VERTICAL
        }
}
