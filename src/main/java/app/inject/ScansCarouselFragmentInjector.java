package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment;

public interface ScansCarouselFragmentInjector extends mc.b_2<ScansCarouselFragment> {

    interface ScansCarouselFragmentInjectorFactory extends mc.b_2.a_2<ScansCarouselFragment> {
    }
}
