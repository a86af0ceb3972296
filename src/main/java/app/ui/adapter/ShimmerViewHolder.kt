package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import theme.ColorScheme

/**
 * A placeholder row shown while the real rows load; it shimmers while it is bound.
 */
class ShimmerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(coloring: ColorScheme) {
        (itemView as? ShimmerFrameLayout)?.startShimmer()
    }
}
