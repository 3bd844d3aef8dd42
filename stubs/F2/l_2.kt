package F2

/** Stands in for Media3's MediaCodecAdapter.Factory (R8 name F2.l_2): g creates an adapter for a configuration. */
interface l_2 {
    fun g(configuration: g6.A0_2): d_2
}
