// Stands in for a Compose UI internal that R8 merged into app.compose.layout.ActionLambda: a node
// whose drawing is recorded into a graphics layer (kind 25).
package nodes

interface DrawNode {
    fun draw()
}
