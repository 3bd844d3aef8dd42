package dropshadow.drawscope

/** Compose's shape outline, as the drop-shadow draw scope names it. */
typealias Outline = androidx.compose.ui.graphics.Outline
