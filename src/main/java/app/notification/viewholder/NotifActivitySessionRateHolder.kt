/*
 * Binds a session-rating notification row, showing a rating bar or a loader in its place while the
 * item is loading. bind sets the stored rate, or 0 when there is none, and reattaches a touch
 * listener that captures the item. When the finger lifts, submission is posted so it reads the
 * bar's updated rating, then reports onProgress with that rating and onItemAction. Details text is
 * formatted with the session name.
 */
package app.notification.viewholder

import activity.SessionRateActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRatingBar
import app.datetime.applyColoring as applyRatingBarColoring
import app.datetime.viewHolderContext as context
import app.datetime.inflateView
import app.errors.ResourceIds
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import com.dravono.apps.core.ui.widget.DravonoLoader

internal class NotifActivitySessionRateHolder(
        view: View,
        callbacks: Callbacks
) : ActivityViewHolder<SessionRateActivity>(view, callbacks) {

    companion object {

        fun create(parent: ViewGroup, callbacks: Callbacks): NotifActivitySessionRateHolder {
            return NotifActivitySessionRateHolder(parent.inflateView(
                    R.layout.item_notif_activity_session_rate),
                    callbacks)
        }
    }

    private val ratingBar = view.findViewById<AppCompatRatingBar>(ResourceIds.rating)

    private val loader = view.findViewById<DravonoLoader>(ResourceIds.loader)

    private fun onRatingTouch(holder: NotifActivitySessionRateHolder, item: SessionRateActivity,
                              view: View, event: MotionEvent) =
            if (event.action == MotionEvent.ACTION_UP) {
                // Posting defers submitRating until after onTouchEvent below has updated the
                // rating. Reading it synchronously would report the previous value.
                holder.ratingBar.post { submitRating(holder, item) }
                // Both branches return the bar's own touch handling, so dragging still changes the
                // rating.
                view.onTouchEvent(event)
            } else view.onTouchEvent(event)

    private fun submitRating(holder: NotifActivitySessionRateHolder, item: SessionRateActivity) {
        holder.callbacks.onProgress(item, holder.ratingBar.rating)
        holder.callbacks.onItemAction(item)
    }

    override fun bind(item: SessionRateActivity, coloring: ColorScheme) {
        super.bind(item, coloring)

        ratingBar.rating = item.currentRate ?: 0f

        ratingBar.applyRatingBarColoring(coloring)

        // INVISIBLE keeps the bar's space while the loader shows, whereas the loader itself uses
        // GONE when hidden.
        ratingBar.visibility = if (item.isLoading) View.INVISIBLE else View.VISIBLE
        loader.setColoring(coloring)
        loader.visibility = if (item.isLoading) View.VISIBLE else View.GONE
        loader.reset()

        // Reattached on each bind because the lambda captures this item.
        ratingBar.setOnTouchListener { view, event -> onRatingTouch(this, item, view, event) }
    }

    override fun getDetailsText(activity: SessionRateActivity) =
            context.getString(activity.details, activity.sessionInfo.name)
}
