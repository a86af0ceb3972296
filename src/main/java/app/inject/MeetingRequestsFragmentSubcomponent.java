package app.inject;

import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment;

import mc.b_2;

/**
 * Provides injection for MeetingRequestsFragment through the b_2 contract.
 */
public interface MeetingRequestsFragmentSubcomponent extends b_2<MeetingRequestsFragment> {

    public interface Builder extends b_2.a_2<MeetingRequestsFragment> { }

}
