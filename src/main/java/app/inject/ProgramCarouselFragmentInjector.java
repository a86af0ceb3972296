package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment;

public interface ProgramCarouselFragmentInjector extends mc.b_2<ProgramCarouselFragment> {

    interface ProgramCarouselFragmentInjectorFactory extends mc.b_2.a_2<ProgramCarouselFragment> {
    }
}
