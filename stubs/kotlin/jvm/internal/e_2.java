package kotlin.jvm.internal;

/** Stands in for a Kotlin runtime class as R8 merged it (kotlin.jvm.internal.e_2), passed on as an argument. */
public abstract class e_2 {
}
