package app.inject;

import com.dravono.apps.feature.bravano.list.BravanoListFragment;

public interface ExhibitorListItemInjector extends mc.b_2<BravanoListFragment> {

    interface ExhibitorListItemInjectorFactory extends mc.b_2.a_2<BravanoListFragment> {
    }
}
