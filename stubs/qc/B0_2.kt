package qc

/** Stands in for kotlinx.coroutines' StateFlowImpl (R8 name qc.B0_2): value is its current value. */
class B0_2(@Volatile var value: Any?)
