/*
 * Dagger Android injector type for BookMeetingFragment; the nested factory interface builds an
 * injector per instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment;

public interface BookMeetingFragmentInjector extends dagger.android.AndroidInjector<BookMeetingFragment> {

    interface BookMeetingFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<BookMeetingFragment> {
    }
}
