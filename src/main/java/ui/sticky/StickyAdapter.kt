/*
 * List adapter base in which a row counts as a sticky header when its view type is Int.MAX_VALUE.
 * Subclasses must define view types.
 */
package ui.sticky

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BaseListAdapter

abstract class StickyAdapter<T, VH: RecyclerView.ViewHolder> : BaseListAdapter<T, VH>() {
	abstract override fun getItemViewType(position: Int) : Int

	/**
	 * Walks backward to the nearest header at or above position. With headers at 0 and 5, position
	 * 7 gives 5. It returns NO_POSITION if none exists.
	 */
	open fun findStickyPosition(position: Int): Int {
		if (position < 0) return RecyclerView.NO_POSITION
		var currentPosition = position
		while (currentPosition >= 0) {
			if (
				isStickyHeaderPosition(currentPosition)
			) {
				return currentPosition
			}
			currentPosition--
		}
		return RecyclerView.NO_POSITION
	}

	open fun isStickyHeaderPosition(position: Int): Boolean {
		// Out-of-range positions are never headers, so an index past the end is skipped rather
		// than queried.
		if (position !in 0..<itemCount) return false
		return getItemViewType(position) == Int.MAX_VALUE
	}
}
