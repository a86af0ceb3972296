/*
 * Adapts a loading list of requests into rows, creating either skeleton placeholder rows or real
 * request rows. When expanded, both kinds use card layouts. View holders read the accept and deny
 * callbacks at click time. Changing the width ratio or the expansion triggers a full rebind.
 */
package ui.requests

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.datetime.inflateView
import app.requests.MeetingRequestItem
import app.requests.Request
import app.ui.adapter.LoadingAdapter
import com.dravono.apps.android.ecomondo.R

class RequestAdapter : LoadingAdapter<Request, RecyclerView.ViewHolder>() {

    var acceptListener: ((Request) -> Unit)? = null
    var denyListener: ((Request) -> Unit)? = null
    /**
     * Fraction of the parent width given to a row, applied only when a row view is created in
     * onCreateViewHolder and only once the parent has a positive width.
     */
    var widthRatio: Float? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var expanded: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Decides whether skeleton rows show the extra meeting fields.
     */
    var extrasClass: Class<out Request> = MeetingRequestItem::class.java

    override fun areItemsTheSame(oldItem: Request, newItem: Request): Boolean = oldItem.id == newItem.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? RequestViewHolder)?.let {
            it.bind(items[position], coloring)
            // Separators appear only in the compact layout and never below the last row. With 3
            // items, the row at position 2 gets none.
            it.separator.visibility = if (expanded || it.adapterPosition >= itemCount - 1) View.GONE else View.VISIBLE
        }
        (holder as? SkeletonViewHolder)?.bind(extrasClass, coloring)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type -1 marks a skeleton placeholder row
        if(viewType == -1) SkeletonViewHolder(parent.inflateView(if (expanded) R.layout.item_request_skeleton_card else R.layout.item_request_skeleton)).also { return it }
        val view = parent.inflateView(if (expanded) R.layout.item_request_card else R.layout.item_request)
        widthRatio?.let { multiplier ->
            parent.width.takeIf { it > 0 }?.let { fullWidth ->
                if (view.layoutParams is ViewGroup.LayoutParams) view.layoutParams.width = (fullWidth * multiplier).toInt()
            }
        }
        return RequestViewHolder(view, this)
    }
}
