/*
 * Binds MeetingRequestsFragment into Dagger Android's per-type injector scheme, with a nested
 * factory type.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.request.meeting.MeetingRequestsFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for MeetingRequestsFragment through the AndroidInjector contract.
 */
public interface MeetingRequestsFragmentSubcomponent extends AndroidInjector<MeetingRequestsFragment> {

    /**
     * Its create method takes the fragment instance and returns the injector for it.
     */
    public interface Builder extends AndroidInjector.Factory<MeetingRequestsFragment> { }

}
