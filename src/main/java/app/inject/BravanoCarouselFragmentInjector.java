/*
 * Declares the Dagger Android injector for BravanoCarouselFragment, plus a nested factory that
 * builds one per instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.BravanoCarouselFragment;

public interface BravanoCarouselFragmentInjector extends dagger.android.AndroidInjector<BravanoCarouselFragment> {

    interface BravanoCarouselFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<BravanoCarouselFragment> {
    }
}
