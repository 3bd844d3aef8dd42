package g6

/**
 * Stands in for Media3's MediaCodecAdapter.Configuration (R8 name g6.A0_2): a the codec info, b the
 * media format, d the output surface, e the crypto, f the loudness controller.
 */
class A0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
)
