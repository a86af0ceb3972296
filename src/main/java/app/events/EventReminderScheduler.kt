/*
 * Emits the same MeetingData again when its start time and when its end time arrive. Each of these
 * moments that is still ahead of the instant from defaultInstanceT() becomes one delayed emission,
 * and flatMap merges them.
 */
package app.events

import io.reactivex.rxjava3.core.Observable
import meeting.MeetingData
import org.threeten.bp.temporal.ChronoUnit
import schedulers.SchedulerProvider
import util.ProtoDefaults
import java.util.concurrent.TimeUnit

class EventReminderScheduler(
    private val dateProvider: ProtoDefaults,
    private val schedulerProvider: SchedulerProvider
) {
    fun scheduleRefresh(data: MeetingData): Observable<MeetingData> {
        val now = dateProvider.defaultInstanceT()
        val delays = mutableListOf<Long>()
        // Past times are skipped. If the start is 2 h away and the end 3 h away, the delays are
        // 7,200,000 and 10,800,000 ms. A meeting that has already ended gives an empty stream that
        // completes at once.
        if (data.startDate.isAfter(now)) {
            delays.add(ChronoUnit.MILLIS.between(now, data.startDate))
        }
        if (data.endDate.isAfter(now)) {
            delays.add(ChronoUnit.MILLIS.between(now, data.endDate))
        }
        return Observable.fromIterable(delays)
            .flatMap { delayRefresh(data, it) }
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
    }

    private fun delayRefresh(data: MeetingData, delay: Long): Observable<MeetingData> {
        return Observable.just(data)
            .delay(delay, TimeUnit.MILLISECONDS, schedulerProvider.computationScheduler)
    }
}
