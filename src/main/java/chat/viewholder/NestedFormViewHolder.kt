/*
 * Results row for a form: the shared shell on top and a nested RecyclerView of per-option results
 * fed by FormOptionAdapter. The adapter and layout manager are set once in init, and each bind
 * only pushes the new result list and colour scheme into that same adapter.
 */
package chat.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.datetime.getViewHolderContext
import chat.viewholder.BaseFormViewHolder.FormCallbacks
import com.dravono.apps.feature.chat.ChatLayouts
import com.dravono.apps.feature.chat.ChatResourceIds
import com.dravono.apps.feature.chat.ChatStrings
import com.dravono.apps.feature.chat.form.FormOptionAdapter
import forms.CheckableFormResults
import theme.ColorScheme

class NestedFormViewHolder private constructor(
    view: View,
    callbacks: FormCallbacks,
) : BaseFormViewHolder<CheckableFormResults>(view, callbacks) {

    companion object {
        fun create(parent: ViewGroup, callbacks: FormCallbacks): NestedFormViewHolder {
            return NestedFormViewHolder(
                BaseFormViewHolder.inflate(parent, ChatLayouts.item_form_results),
                callbacks
            )
        }
    }

    private val recyclerView: RecyclerView = view.findViewById(ChatResourceIds.resultsList)
    private val adapter = FormOptionAdapter()

    init {
        // Change animations are turned off so result updates redraw in place; an animator that is
        // not a SimpleItemAnimator is left as is.
        recyclerView.itemAnimator?.let {
            (it as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(getViewHolderContext())
        recyclerView.adapter = adapter
    }

    override fun bind(item: CheckableFormResults, coloring: ColorScheme) {
        bindCommon(item, coloring)
        infoText.setText(ChatStrings.form_info)
        // The info note shows only when the user cannot vote and the form has an end time after
        // now; a null end time hides it.
        infoText.isVisible = !item.canVote && item.form.endTime?.isAfter(currentDate) == true
        adapter.setItems(item.results)
        adapter.setColoring(coloring)
    }
}
