/*
 * Supplies the my-visits pager with one fragment per entry in tabs, in list order, so a page's
 * position is its index in that list. Every page receives the event id, and schedule, meetings and
 * videos also receive the event name.
 */
package com.dravono.apps.feature.myvisits

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import theme.ColorScheme
import app.datetime.getSetupProvider as getColoring
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType
import com.dravono.apps.feature.myvisits.exhibitor.ExhibitorVisitsFragment
import com.dravono.apps.feature.myvisits.meet.meeting.MeetingsFragment
import com.dravono.apps.feature.myvisits.product.MyVisitsProductFragment
import com.dravono.apps.feature.myvisits.schedule.ScheduleFragment
import com.dravono.apps.feature.myvisits.video.MyVideosFragment
import connections.ConnectionsFragment

class MyVisitsPagerAdapter(
    context: Context,
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val eventId: String,
    private val eventName: String,
    private val tabs: List<MyVisitTabType>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * The activity replaces this value when the scheme changes. It is read only inside
     * createFragment, so existing pages keep their old color.
     */
    var coloring: ColorScheme = context.getColoring()

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so any new MyVisitTabType value needs a branch here and in
        // the activity's getTabIcon.
        return when (tabs[position]) {
            MyVisitTabType.PEOPLE -> ConnectionsFragment.newInstance(eventId = eventId)
            MyVisitTabType.SCHEDULE -> ScheduleFragment.newInstance(
                eventId = eventId,
                eventName = eventName,
                color = coloring.primaryColor

            )
            MyVisitTabType.BRAVANO -> ExhibitorVisitsFragment.newInstance(
                eventId = eventId
            )
            MyVisitTabType.MEETINGS -> MeetingsFragment.newInstance(
                eventId = eventId,
                eventName = eventName
            )
            MyVisitTabType.PRODUCTS -> MyVisitsProductFragment.newInstance(
                eventId = eventId
            )
            MyVisitTabType.MY_VIDEOS -> MyVideosFragment.newInstance(
                eventId = eventId,
                eventName = eventName
            )
        }
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Returns the first match, or -1 when absent. For example, with tabs [SCHEDULE, PEOPLE],
     * indexOfTab(PEOPLE) is 1.
     */
    fun indexOfTab(tab: MyVisitTabType) = tabs.indexOf(tab)

}
