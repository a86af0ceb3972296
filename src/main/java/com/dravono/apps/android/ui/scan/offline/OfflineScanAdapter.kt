/*
 * Shows a sectioned list of header rows, contact rows and offline scan rows, choosing a view
 * holder by item class. The date and time formatters are built when the adapter is attached to a
 * RecyclerView, and scan rows read them when bound. Each row's divider is shown or hidden by
 * looking at the neighbouring item, so header positions decide where dividers appear.
 */
package com.dravono.apps.android.ui.scan.offline

import app.ui.adapter.BaseViewHolder
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.OfflineScanItemBinding
import com.dravono.apps.android.ecomondo.R
import app.scan.ScanError
import app.dateformat.LocalizedDateFormats
import app.datetime.getLayoutInflater
import app.datetime.getViewHolderContext
import app.datetime.localizeNumbers
import org.threeten.bp.format.DateTimeFormatter
import app.people.StatusPersonHolder
import ui.sticky.StickyAdapter
import ui.sticky.TitleViewHolder
import theme.ColorScheme

class OfflineScanAdapter(private val callbacks: OfflineScanCallbacks): StickyAdapter<ListItem, RecyclerView.ViewHolder>() {

    /**
     * Day-level formatter for the scan subtitle; it is lateinit, so a scan row bound before
     * onAttachedToRecyclerView would throw.
     */
    private lateinit var formatter: DateTimeFormatter
    private lateinit var timeFormatter: DateTimeFormatter

    interface OfflineScanCallbacks : StatusPersonHolder.Listener

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * ListItem.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is ContactItem -> TYPE_PERSON
        is OfflineScanWrapper -> TYPE_SCAN
        is Header -> TYPE_HEADER
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Built here rather than in the constructor because getBestFormatter needs a context.
        formatter = LocalizedDateFormats.getBestFormatter(recyclerView.context, "EEEE dd MMMM")
        timeFormatter = LocalizedDateFormats.getBestFormatter(recyclerView.context, "T")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            holder.bind(items[position] as Header, coloring)
        } else if (holder is ScanViewHolder) {
            holder.bind((items[position] as OfflineScanWrapper), coloring)
            // The divider above a scan is hidden at position 0 and right after a header: position
            // 3 after a header at 2 hides it, and position 4 after a scan shows it.
            holder.bind.separatorIncluded.root.isVisible = !(position > 0 && items[position - 1] is Header || position == 0)
        } else if (holder is StatusPersonHolder) {
            holder.bind((items[position] as ContactItem).person, coloring)
            // The contact divider is changed only when a next item exists; it is hidden when that
            // next item is a header, except at position 0.
            if (position + 1 < items.size) holder.binding.separatorIncluded.root.isVisible = !(position > 0 && items[position + 1] is Header)
        }
    }

    /**
     * Unknown view types throw, since getItemViewType returns only the three constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_PERSON -> StatusPersonHolder.create(parent, callbacks)
        TYPE_SCAN -> ScanViewHolder(OfflineScanItemBinding.inflate(parent.getLayoutInflater(), parent, false))
        TYPE_HEADER -> TitleViewHolder.create(parent)
        else -> throw IllegalArgumentException("Unsupported viewType: $viewType. " + "It's internal adapter error, it should never happen!")
    }

    inner class ScanViewHolder(val bind: OfflineScanItemBinding) : BaseViewHolder<OfflineScanWrapper>(bind.root) {
        init {
            // The position is read at click time, so a row that has moved reports its current
            // place.
            itemView.setOnClickListener { dispatchItemClick(bindingAdapterPosition) }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(item: OfflineScanWrapper, coloring: ColorScheme) {
            super.bind(item, coloring)
            // The title tells the scan's state: sent, refused by the service (its error) or waiting
            bind.title.setText(when {
                // Order matters: a synchronized scan shows as sent even if an error code is still
                // set, and a not-found code is checked before other errors.
                item.offlineScan.isSynchronized -> R.string.offline_scan_header_synchronized
                item.offlineScan.errorCode == ScanError.CODE_NOT_FOUND -> R.string.scan_unknown_code
                item.offlineScan.errorCode != null -> R.string.scan_error_title_no_redirect
                else -> R.string.offline_scan_header_synchronization_errors
            })
            // Joins the day text and the time text with a middle dot, then localizes the digits
            // for the holder's context.
            bind.subtitle.text = "${formatter.format(item.offlineScan.timestamp)} · ${timeFormatter.format(item.offlineScan.timestamp)}".localizeNumbers(getViewHolderContext())
            bind.errorIcon.isVisible = !item.offlineScan.isValid
            arrayOf(bind.title, bind.subtitle).forEach { it.setTextColor(coloring.textColor) }
        }
    }

    companion object {
        /**
         * View type ids; getItemViewType and onCreateViewHolder must use the same values.
         */
        private const val TYPE_PERSON = 0
        private const val TYPE_SCAN = 1
        private const val TYPE_HEADER = 2
    }
}
