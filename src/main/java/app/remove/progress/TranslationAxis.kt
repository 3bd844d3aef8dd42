package app.remove.progress

/** The axis a [ViewPositionAnimator] slides its view along (its ordinal picks X, Y or Z). */
enum class TranslationAxis {
    X,
    Y,
    Z,
}
