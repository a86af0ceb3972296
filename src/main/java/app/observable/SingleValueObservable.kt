/*
 * Base observable that, on every subscribe, lets subclasses emit initial signals first, then emits
 * one freshly computed value.
 */
package app.observable

import ed.Observable
import ed.Observer

abstract class SingleValueObservable<T : Any> : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        emitInitial(observer)
        observer.onNext(computeValue())
    }

    protected abstract fun computeValue(): T

    protected abstract fun emitInitial(observer: Observer<in T>)
}
