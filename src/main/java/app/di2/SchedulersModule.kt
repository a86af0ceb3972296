package app.di2

import schedulers.SchedulerProvider

class SchedulersModule {

    /**
     * Argument order must match the SchedulerProvider constructor parameters.
     */
    fun createSchedulers(): SchedulerProvider {
        return SchedulerProvider(
            pd.a_2.d(),
            dd.b_2.c(),
            pd.a_2.e(),
            pd.a_2.a()
        )
    }
}
