package app.inject;

import com.dravono.apps.feature.bravano.BravanoCarouselFragment;

public interface BravanoCarouselFragmentInjector extends mc.b_2<BravanoCarouselFragment> {

    interface BravanoCarouselFragmentInjectorFactory extends mc.b_2.a_2<BravanoCarouselFragment> {
    }
}
