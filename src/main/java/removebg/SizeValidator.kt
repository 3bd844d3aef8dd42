package removebg

/**
 * Checks a typed size. Kind 8, the custom size dialog's: a whole number from 100 to 4032 px (the
 * limits its info text states); empty or other text is refused.
 */
class SizeValidator(private val kind: Int) : Function1<String, Any> {
    override fun invoke(text: String): Any {
        val size = text.toIntOrNull() ?: return false
        return size in 100..4032
    }
}
