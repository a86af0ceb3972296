/*
 * Hosts a meeting screen by setting the activity layout and adding a MeetingFragment built from
 * the event name and meeting id extras. The fragment is added only on first creation. On
 * recreation savedInstanceState is non-null, so the add is skipped and the fragment manager's
 * restored fragment is used, which avoids stacking a second copy.
 */
package com.dravono.apps.feature.meetings

import android.os.Bundle
import androidx.fragment.app.commit
import com.dravono.apps.core.ui.base.BaseActivity
import app.errors.LayoutIds
import app.errors.ViewIds
import util.requireStringExtra

class MeetingActivity : BaseActivity() {

    companion object {
        private const val EVENT_NAME = "eventName"
        private const val MEETING_ID = "meetingId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.meetingActivity)
        if (savedInstanceState == null) {
            addMeetingFragment()
        }
    }

    private fun addMeetingFragment() {
        val eventName = intent.requireStringExtra(EVENT_NAME)
        val meetingId = intent.requireStringExtra(MEETING_ID)

        supportFragmentManager.commit {
            add(ViewIds.container, MeetingFragment.newInstance(eventName, meetingId))

        }
    }
}
