/*
 * LiveData that forwards a value only to observers marked pending by a setValue made after they
 * subscribed, so a new observer does not get the value that was already stored. Each observer is
 * wrapped once in ObserverWrapper and kept in a set, and removeObserver accepts either the wrapper
 * or the original observer. In PreferFirstObserver mode, a value set while there are no observers
 * is held for the next observe call.
 */
package app.livedata

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

open class PendingLiveData<T>(private val config: DispatchMode = DispatchMode.Normal) : MutableLiveData<T>() {

    private val observers = ArraySet<ObserverWrapper<in T>>()

    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer already registered through either observe method is ignored, whatever owner
        // is passed.
        val wrapper = observers.find { it.getObserver() === observer }
        if (wrapper != null) {
            return
        } else {
            val obs = ObserverWrapper(observer)
            // Only observe consumes the held value, and only one observer gets it; observeForever
            // does not check the flag.
            if (pending) {
                pending = false
                obs.markPending()
            }
            observers.add(obs)
            super.observe(owner, obs)
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = observers.find { it.getObserver() === observer }
        if (wrapper != null) {
            return
        } else {
            val obs = ObserverWrapper(observer)
            observers.add(obs)
            super.observeForever(obs)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        if ((observer is PendingLiveData.ObserverWrapper<*>) && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        } else {
            val i = observers.iterator()
            while(i.hasNext()) {
                val wrapper = i.next()
                if (wrapper.getObserver() == observer) {
                    i.remove()
                    super.removeObserver(wrapper)
                    break
                }
            }
        }
    }

    override fun setValue(value: T) {
        // A value is held only in PreferFirstObserver mode with no wrapped observers. Every
        // wrapper is marked before dispatch, so each forwards this value once, and inactive ones
        // forward it when they become active.
        if (config == DispatchMode.PreferFirstObserver && observers.isEmpty()) {
            pending = true
        }
        observers.forEach { it.markPending() }
        super.setValue(value)
    }

    /** Sets the value from any thread, delivered on the main thread. */
    fun post(value: T) = postValue(value)

    private class ObserverWrapper<T>(private val observer: Observer<T>) : Observer<T> {
        private var pending = false

        // Calls that arrive while not pending are dropped, such as LiveData's first delivery to a
        // newly added observer.
        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun getObserver(): Observer<T> {
            return observer
        }

        fun markPending() {
            pending = true
        }
    }
}
