package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoFragment;

public interface BravanoFragmentInjector extends mc.b_2<BravanoFragment> {

    interface BravanoFragmentInjectorFactory extends mc.b_2.a_2<BravanoFragment> {
    }
}
