package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The schedulers the app runs its work on, handed in so tests can swap them.
 */
class SchedulerProvider(
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
    val computationScheduler: Scheduler,
    val singleScheduler: Scheduler
) {
    val io get() = ioScheduler

    fun io() = ioScheduler

    fun background() = ioScheduler

    fun main() = mainScheduler
}
