package selection

/** Stands in for Compose foundation's SelectionAdjustment (a library internal): how a selection snaps. */
interface SelectionRule
