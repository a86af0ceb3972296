package selection

import com.dravono.apps.core.ui.base.Identifiable
import java.io.Serializable

data class SelectableValue<T>(
    private val id: String,
    private val value: T,
    private var isSelected: Boolean
) : SelectableAdapter.Selectable, Serializable, Identifiable {

    /**
     * Computed once at construction, so later changes inside value are not reflected.
     */
    val text: String = value.toString()

    override fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    override fun isSelected(): Boolean = isSelected

    /**
     * The id serves as the identity through Identifiable.
     */
    override fun getId(): String = id

    fun getValue(): T = value
}
