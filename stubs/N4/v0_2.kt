package N4

/**
 * Stands in for an ad SDK's controller (R8 name N4.v0_2), which no build here serves: f takes its
 * options, o() its registry of named event listeners (c) and of started modules (a).
 */
class v0_2 {
    private val registry = Registry()

    @JvmField
    var options: j_2? = null

    fun f(options: j_2) {
        this.options = options
    }

    fun o(): Registry = registry

    class Registry {
        @JvmField
        val a = HashMap<String, O_2>()

        @JvmField
        val c = HashMap<String, ArrayList<o0_2>>()
    }
}
