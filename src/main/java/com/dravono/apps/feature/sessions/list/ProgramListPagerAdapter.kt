/*
 * Turns a list of aggregation values into pager pages, one ProgramListFragment per value, and
 * builds the matching tab view for each position. Date values get a fragment for that date and a
 * two-line tab with a short weekday or month name above the day of month. Text values get a
 * fragment dated now and a tab showing their label. Page ids come from a map keyed by each value's
 * id, so getItemId and containsItem agree when the list changes.
 */
package com.dravono.apps.feature.sessions.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import aggregation.AggregationDateValue
import aggregation.AggregationTextValue
import aggregation.AggregationValue
import app.binding.LinearTextBinding
import app.binding.SwapTextViewBinding
import org.threeten.bp.ZonedDateTime as DateTimeValue
import app.ui.adapter.BaseFragmentStateAdapter
import theme.ColorScheme
import org.threeten.bp.format.TextStyle
import java.util.Locale

class ProgramListPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val viewId: String,
    private val eventId: String
) : BaseFragmentStateAdapter<AggregationValue>(fm, lifecycle) {

    // Items without a date all count as the same (null) day
    private fun hasSingleDay(): Boolean {
        // HashSet.add returns true only for a weekday not seen before, so the filter keeps one
        // item per distinct dayOfWeek. An empty list counts 0 and is treated as a single day.
        val set = hashSetOf<Any?>()
        return items
            .filter { set.add((it as? AggregationDateValue)?.date?.dayOfWeek) }
            .count() <= 1
    }

    @SuppressLint("InflateParams")
    fun createItemView(context: Context, position: Int, coloring: ColorScheme): View {
        val binding: ViewBinding = if (items[position] is AggregationDateValue) {
            LinearTextBinding.inflate(LayoutInflater.from(context), null, false)
        } else {
            SwapTextViewBinding.inflate(LayoutInflater.from(context), null, false)
        }
        (items[position] as? AggregationDateValue)?.date?.let { date ->
            val day: String = if (hasSingleDay()) {
                date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            } else {
                date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            }
            (binding as? LinearTextBinding)?.apply {
                swapTextView.text = day
                swapTextView.setTextColor(coloring.textColor)
                titleText.text = date.dayOfMonth.toString()
            }
        } ?: (items[position] as? AggregationTextValue)?.text?.let { label ->
            (binding as? SwapTextViewBinding)?.swapTextView?.text = label
        }

        return binding.root
    }

    // Each page is kept by its day's id, so a changed day list gets pages of its own days.
    private val itemIds = mutableMapOf<String, Long>()

    /**
     * An id seen for the first time gets the current map size: ids "a" and "b" get 0 and 1, and a
     * later list of "c" and "a" gives "c" 2 while "a" keeps 0, because entries are never removed.
     */
    override fun getItemId(position: Int): Long = itemIds.getOrPut(items[position].id) { itemIds.size.toLong() }

    /**
     * The base adapter keeps a saved fragment only while some current item still maps to its id.
     */
    override fun containsItem(itemId: Long): Boolean = items.any { itemIds[it.id] == itemId }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // Values without a date open a list dated at the current moment.
        val date: DateTimeValue = (item as? AggregationDateValue)?.date
            ?: DateTimeValue.now()
        return ProgramListFragment.newInstance(viewId, eventId, date, item)
    }
}
