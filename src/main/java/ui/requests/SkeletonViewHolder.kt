/*
 * Placeholder row shown while requests load. Binding starts the shimmer effect and shows the extra
 * fields only when the adapter expects meeting requests.
 */
package ui.requests

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.requests.MeetingRequestItem
import app.requests.Request
import theme.ColorScheme
import com.facebook.shimmer.ShimmerFrameLayout
import com.dravono.apps.android.ecomondo.R

class SkeletonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val shimmerLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmer)
    private val extrasGroup = view.findViewById<Group>(R.id.extras)

    fun bind(clazz: Class<out Request>, coloring: ColorScheme) {
        shimmerLayout.startShimmer()
        // This is an exact class match, so a subclass of MeetingRequestItem hides the extras.
        extrasGroup.visibility = if (clazz == MeetingRequestItem::class.java) View.VISIBLE else View.GONE
    }
}
