package app.inject;

import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment;

public interface ExhibitorMembersFragmentInjector extends mc.b_2<ExhibitorMembersFragment> {

    interface ExhibitorMembersFragmentInjectorFactory extends mc.b_2.a_2<ExhibitorMembersFragment> {
    }
}
