/*
 * Draws a copy of the current section header over the top of a RecyclerView. On each draw pass it
 * takes the adapter position of the first child, finds the nearest sticky header at or above it,
 * binds that item into an off-screen holder, and measures and lays it out. It then looks at the
 * child under the header's bottom edge. If that child is also a sticky header, the drawn copy is
 * shifted up so the incoming header pushes it out; otherwise the copy sits at the top.
 */
package ui.sticky

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class StickyHeaderDecoration(
	private val stickyAdapter: StickyAdapter<*, RecyclerView.ViewHolder>
) : RecyclerView.ItemDecoration() {

	/**
	 * Height of the most recently measured header.
	 */
	private var headerHeight: Int = 0
	/**
	 * Keyed by adapter position. Weak references let holders be collected, after which a fresh one
	 * is created on the next draw.
	 */
	private val viewHolderCache = HashMap<Int, WeakReference<RecyclerView.ViewHolder>>()

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		super.onDrawOver(canvas, parent, state)
		// An empty list draws nothing.
		val topChild = parent.getChildAt(0) ?: return
		val topChildPosition = parent.getChildAdapterPosition(topChild)
		if (topChildPosition == RecyclerView.NO_POSITION) {
			return
		}
		val currentHeader = getHeaderView(topChildPosition, parent) ?: return
		measureAndLayoutHeader(parent, currentHeader)
		// If no child spans the header's bottom edge, nothing is drawn for this pass.
		val nextHeader = findHeaderViewAt(parent, currentHeader.bottom) ?: return

		if (stickyAdapter.isStickyHeaderPosition(parent.getChildAdapterPosition(nextHeader))) {
			drawPushedHeader(canvas, currentHeader, nextHeader)
		} else {
			drawHeaderAtTop(canvas, currentHeader)
		}
	}

	private fun measureAndLayoutHeader(parent: RecyclerView, header: View) {
		// Width is forced to the parent's, and height is left unspecified so the header takes its
		// natural height. Parent padding is subtracted by getChildMeasureSpec.
		val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
		val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

		val childWidth = ViewGroup.getChildMeasureSpec(
			widthSpec,
			parent.paddingLeft + parent.paddingRight,
			header.layoutParams.width
		)
		val childHeight = ViewGroup.getChildMeasureSpec(
			heightSpec,
			parent.paddingTop + parent.paddingBottom,
			header.layoutParams.height
		)
		header.measure(childWidth, childHeight)
		headerHeight = header.measuredHeight
		// Laid out at the origin, so where it appears is decided only by canvas translation.
		header.layout(0, 0, header.measuredWidth, headerHeight)
	}


	private fun findHeaderViewAt(parent: RecyclerView, y: Int): View? {
		for (i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			// Top is inclusive and bottom exclusive. With a header bottom of 48, a child spanning
			// 40 to 100 is picked.
			if (child.bottom > y && child.top <= y) {
				return child
			}
		}
		return null
	}

	private fun getHeaderView(topChildPosition: Int, parent: RecyclerView): View? {
		val position = stickyAdapter.findStickyPosition(topChildPosition)
		if (position == RecyclerView.NO_POSITION) return null

		val headerItem = stickyAdapter.items[position]
		// Only items implementing StickyHeaderItem with isSticky true are drawn; any other item
		// yields no header.
		return if (headerItem is StickyHeaderItem && headerItem.isSticky) {
			var viewHolder = viewHolderCache[position]?.get()
			if (viewHolder == null) {
				viewHolder = stickyAdapter.createViewHolder(
					parent,
					stickyAdapter.getItemViewType(position)
				)
				viewHolderCache[position] = WeakReference(viewHolder)
			}
			val itemView = viewHolder.itemView
			// Rebound on every pass so the cached view shows the item's current data.
			stickyAdapter.onBindViewHolder(viewHolder, position)
			itemView
		} else {
			null
		}
	}


	private fun drawHeaderAtTop(canvas: Canvas, header: View) {
		canvas.save()
		canvas.translate(0f, 0f)
		header.draw(canvas)
		canvas.restore()
	}

	private fun drawPushedHeader(canvas: Canvas, currentHeader: View, nextHeader: View) {
		canvas.save()
		// nextHeader was found at the current header's bottom, so its top is at most that height
		// and pushY is never positive. With a next top of 30 and a height of 48, the header is
		// drawn 18 px above the top, with its bottom touching the next header.
		val pushY = nextHeader.top - currentHeader.height
		canvas.translate(0f, pushY.toFloat())
		currentHeader.draw(canvas)
		canvas.restore()
	}
}
