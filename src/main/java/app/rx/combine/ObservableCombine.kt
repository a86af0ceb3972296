/*
 * Combines two Observables into a stream of their latest values as Pairs, emitting only after each
 * source has emitted once.
 */
package app.rx.combine

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object ObservableCombine {
    fun <T1: Any, T2: Any> combineToPair(source1: Observable<T1>, source2: Observable<T2>): Observable<Pair<T1, T2>>{
        return Observable.combineLatest(source1, source2, BiFunction<T1, T2, Pair<T1, T2>> { t1, t2 -> t1 to t2 })
    }
}
