// Stands in for a Compose internal that R8 merged into app.compose.layout.ActionLambda: content
// drawn scaled to its box (kind 26).
package scaled

import androidx.compose.ui.graphics.painter.Painter

class ScaledContent(val content: Painter)
