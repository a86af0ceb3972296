/*
 * Extends MutableLiveData so that reading an unset or null value throws, and observeNonNull
 * callbacks throw on null. With distinct, writes equal to the current value are ignored.
 */
package app.datetime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NonNullLiveData<T>(private val distinct: Boolean = false) : MutableLiveData<T>() {

    override fun getValue() = super.getValue() ?: throw UninitializedPropertyAccessException(
        "Value of the ${NonNullLiveData::class.java.name} hasn't been set yet!")

    override fun setValue(value: T) {
        if (distinct && !isDifferentFromCurrent(value))
            return

        super.setValue(value)
    }

    /**
     * An unset value counts as different, so the first write always passes.
     */
    private fun isDifferentFromCurrent(value: T?) = try { this.value != value } catch (e: UninitializedPropertyAccessException) { true }

    private fun notifyObserver(observer: (T) -> Unit, value: T?) {
        if (value != null)
            observer(value)
        else
            throw IllegalStateException("${javaClass.name} published null value!!")
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, observer)

    /**
     * The check runs on the calling thread against the currently set value, not any post still
     * pending.
     */
    override fun postValue(value: T) {
        if (distinct && !isDifferentFromCurrent(value))
            return

        super.postValue(value)
    }

    fun hasValue(): Boolean = try { value; true } catch (e: UninitializedPropertyAccessException) { false }

    fun observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
        // Drops every observer of this owner first, so repeated calls leave one callback per
        // owner.
        removeObservers(owner)

        observe(owner) { value -> notifyObserver(observer, value) }
    }
}
