/*
 * Builds the SchedulerProvider from RxJava's io, Android main-thread, computation and single
 * schedulers, passed by position in that order.
 */
package app.di2

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import schedulers.SchedulerProvider

class SchedulersModule {

    fun createSchedulers(): SchedulerProvider {
        return SchedulerProvider(
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            Schedulers.computation(),
            Schedulers.single()
        )
    }
}
