/*
 * Holds a row with one title TextView, looked up by ViewIds.title, whose text bindTitle sets.
 */
package ui.sticky

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.ViewIds

class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	private val titleView: TextView = view.findViewById(ViewIds.title)
	
	fun bindTitle(title: String) {
		titleView.text = title
	}
}
