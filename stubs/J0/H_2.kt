package J0

/** Stands in for Compose UI's LayoutNode.UsageByParent (R8 name J0.H_2). */
enum class H_2 {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed,
}
