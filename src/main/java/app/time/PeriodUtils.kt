package app.time

/** A billing period split into its parts, as Play writes it in ISO 8601 (P1M, P1Y, P1W, P3D). */
data class BillingPeriod(
    val years: Int = 0,
    val months: Int = 0,
    val days: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
)

object PeriodUtils {
    private val PATTERN =
        Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?)?")

    /** The parts of an ISO 8601 period; a week counts as 7 days. An unreadable period is empty. */
    @JvmStatic
    fun parsePeriod(period: String): BillingPeriod {
        val match = PATTERN.matchEntire(period.trim()) ?: return BillingPeriod()
        val part = { i: Int -> match.groupValues[i].toIntOrNull() ?: 0 }
        return BillingPeriod(part(1), part(2), part(3) * 7 + part(4), part(5), part(6))
    }
}
