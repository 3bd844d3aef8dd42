package nc

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/** Stands in for kotlinx.coroutines' job as R8 merged it. */
typealias k0_2 = Job

/** Stands in for kotlinx.coroutines' deferred value as R8 merged it. */
typealias J_2<T> = Deferred<T>

/** Stands in for the job's join as R8 merged it: suspends until the job completes. */
suspend fun Job.m() = join()
