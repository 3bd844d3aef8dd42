package Fd

import java.util.concurrent.Executor

/** Stands in for Retrofit's ExecutorCallbackCall (R8 name Fd.n_2): a is the executor callbacks run on. */
class n_2(@JvmField val a: Executor) : d_2
