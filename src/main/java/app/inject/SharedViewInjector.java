package app.inject;

import participants.ParticipantsFragment;

public interface SharedViewInjector extends mc.b_2<ParticipantsFragment> {

    interface SharedViewInjectorFactory extends mc.b_2.a_2<ParticipantsFragment> {
    }
}
