package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramLinkedBravanoFragment;

public interface ProgramLinkedBravanoInjector extends mc.b_2<ProgramLinkedBravanoFragment> {

    interface ProgramLinkedBravanoInjectorFactory extends mc.b_2.a_2<ProgramLinkedBravanoFragment> {
    }
}
