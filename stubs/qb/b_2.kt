package qb

/** Stands in for RxJava's Disposable (R8 name qb.b_2). */
interface b_2
