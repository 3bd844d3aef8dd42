package ixvelio.app.remove.screen.minebex.bottommenu.layout

/**
 * Which way a collage frame is stretched: as wide as tall, wider, or taller.
 */
enum class ShapeDirection {
    SQUARE,
    HORIZONTAL,
    VERTICAL,
}
