package app.inject;

import com.dravono.apps.feature.community.badge.BadgeDialogFragment;

public interface BadgeInjector extends mc.b_2<BadgeDialogFragment> {

    interface BadgeInjectorFactory extends mc.b_2.a_2<BadgeDialogFragment> {
    }
}
