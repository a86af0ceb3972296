/*
 * Wraps a value with an id and a mutable selected flag so it can be listed in a SelectableAdapter.
 * The text is the value's toString, taken when the object is built.
 */
package selection

import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable

data class SelectableValue<T>(
    override val id: String,
    private val value: T,
    private var isSelected: Boolean
) : SelectableAdapter.Selectable, Serializable, Identifiable {

    val text: String = value.toString()

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun isSelected(): Boolean = isSelected

    fun getValue(): T = value
}
