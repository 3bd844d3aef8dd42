package Bb

/** Stands in for an RxJava operator's state (R8 name Bb.a_2) whose c is read before an error is forwarded. */
class a_2(@JvmField val c: Any?)
