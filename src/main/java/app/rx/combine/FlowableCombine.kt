/*
 * Pairs the latest items of two Flowables, emitting a new Pair whenever either source emits once
 * both have emitted.
 */
package app.rx.combine

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

object FlowableCombine {
    fun <T1: Any, T2: Any> combineToPair(source1: Flowable<T1>, source2: Flowable<T2>): Flowable<Pair<T1, T2>>{
        return Flowable.combineLatest(source1, source2, BiFunction<T1, T2, Pair<T1, T2>> { t1, t2 -> t1 to t2 })
    }
}
