package app.inject;

import com.dravono.apps.android.ui.product.list.RecommendationsListFragment;

public interface RecommendationsListFragmentInjector extends mc.b_2<RecommendationsListFragment> {

    interface RecommendationsListFragmentInjectorFactory extends mc.b_2.a_2<RecommendationsListFragment> {
    }
}
