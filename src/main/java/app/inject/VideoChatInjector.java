/*
 * Declares the Dagger Android injector for ParticipantsDialogFragment, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment;

public interface VideoChatInjector extends dagger.android.AndroidInjector<ParticipantsDialogFragment> {

    interface VideoChatInjectorFactory extends dagger.android.AndroidInjector.Factory<ParticipantsDialogFragment> {
    }
}
