package app.inject;

import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment;

public interface VideoChatInjector extends mc.b_2<ParticipantsDialogFragment> {

    interface VideoChatInjectorFactory extends mc.b_2.a_2<ParticipantsDialogFragment> {
    }
}
