/*
 * Declares the Dagger Android injector for OCRFragment, with a nested factory that builds it.
 */
package app.inject;

import com.dravono.apps.feature.scan.card.edit.OCRFragment;

public interface OcrFragmentInjector extends dagger.android.AndroidInjector<OCRFragment> {

    interface OcrFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<OCRFragment> {
    }
}
