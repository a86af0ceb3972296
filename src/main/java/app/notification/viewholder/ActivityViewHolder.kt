package app.notification.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.datetime.getColorCompat
import app.datetime.getViewHolderContext
import app.datetime.inflateView as inflate
import app.errors.ResourceIds
import app.ui.adapter.BaseViewHolder
import activity.ActivityItem
import activity.EventHolder
import activity.MeetingActivity
import activity.SessionRateActivity
import activity.TitledActivity
import app.contacts2.Person
import theme.ColorScheme
import com.dravono.apps.android.ecomondo.R
import graphics.ColorBlendUtils

/**
 * Base class for a view holder capable of displaying information from an [ACTIVITY].
 *
 * Shows activity message text, as well as some UI info:
 * - time elapsed since activity happened
 */
open class ActivityViewHolder<ACTIVITY: ActivityItem> (view: View, protected val callbacks: Callbacks):
    BaseViewHolder<ACTIVITY>(view)
{
    /**
     * Exposes the constructor callbacks to subclasses so their own click handlers can report
     * through the same receiver.
     */
    protected val itemCallbacks
        get() = callbacks

    private val titleTextView : TextView = view.findViewById(ResourceIds.title)
    private val agoTextView : TextView = view.findViewById(ResourceIds.agoText)
    private val detailsTextView : TextView = view.findViewById(ResourceIds.details)
    private val separatorView: View = view.findViewById(R.id.separator)

    /**
     * Views are reused across items, so every property changed here is set on both branches.
     * Otherwise state from a previously bound item would remain visible.
     */
    override fun bind(item: ACTIVITY, coloring: ColorScheme) {
        super.bind(item, coloring)

        // configure the formatter so that it will adjust dates relative to the event of the activity received
        // if there is an event
        setupProvider = (item as? EventHolder)?.event?.let { event ->
            setupProvider.withEvent(event)
        } ?: setupProvider.withNoAdjust()

        // show message
        titleTextView.text = getHeaderText(item)

        // show details
        detailsTextView.text = getDetailsText(item)

        // show time elapsed since activity happened
        val date = setupProvider.formatDate(item.sentAt)
        // Shows the formatted send date.
        agoTextView.text = date

        // Whether the separator shows is left to the callbacks, keyed by the current adapter
        // position of this holder.
        separatorView.visibility = if (callbacks.isItemVisible(adapterPosition)) View.VISIBLE else View.GONE

        // change visual properties based on seen or notSeen
        if (item.seen) {
            // Clears any tint left from an unseen item previously bound to this reused view.
            itemView.backgroundTintList =  null
            TextViewCompat.setTextAppearance(agoTextView, R.style.HourIndicator)
        }
        else {
            // blend the primary color with the theme background color
            val itemTintColor = ColorBlendUtils.blend(coloring.primaryColor,
                getViewHolderContext().getColorCompat(R.color.theme_background), 0.96f)
            itemView.backgroundTintList = ColorStateList.valueOf(itemTintColor)
            // Applying the text appearance resets the text color from the style. The primary color
            // must therefore be set after this call, or it would be overwritten.
            TextViewCompat.setTextAppearance(agoTextView, R.style.HourIndicator_Active)
            // apply the primary color to the date
            agoTextView.setTextColor(coloring.primaryColor)
        }

        // The listener is replaced on each bind so the closure captures the item currently shown,
        // not one from an earlier binding. The click is reported first and then as an action.
        itemView.setOnClickListener {
            itemCallbacks.onItemClick(item)
            itemCallbacks.onItemAction(item)
        }
    }

    /**
     * Subclasses override this to format details with item-specific arguments. A TitledActivity's
     * message is used as given; any other activity's details are a string resource id.
     */
    open fun getDetailsText(activity: ACTIVITY): String
    {
        // by default just use the details from the activity
        return when (activity) {
            // if the activity includes a pre-formatted message, use it as it is
            is TitledActivity -> {
                activity.message
            }
            else -> getViewHolderContext().getString(activity.details)
        }
    }

    /**
     * Same rule as the details text: a TitledActivity supplies its title directly, and otherwise
     * the header is resolved as a string resource.
     */
    open fun getHeaderText(activity: ACTIVITY): String
    {
        // by default just use the header from the activity
        return when (activity) {
            // if the activity includes a pre-formatted title, use it as it is
            is TitledActivity -> {
                activity.title
            }
            else -> getViewHolderContext().getString(activity.header)
        }
    }

    /**
     * Receiver for user interactions from all activity view holders. Not every holder type calls
     * every method.
     */
    interface Callbacks {
        fun onProgress(sessionRateActivity: SessionRateActivity, progress: Float)
        fun isItemVisible(position: Int): Boolean
        fun onItemClick(activity: ActivityItem)
        fun onItemAction(activity: ActivityItem)
        fun onProfileClick(activity: MeetingActivity)
        fun onLinkClick(person: Person)
        fun onUserFollow(followActivity: MeetingActivity)
    }

    companion object ActivityViewHolderFactory {
        fun <T: ActivityItem> create(parent: ViewGroup, callbacks: Callbacks) :
            ActivityViewHolder<T> = ActivityViewHolder(
                parent.inflate(R.layout.item_notif_activity),
                callbacks)
    }
}
