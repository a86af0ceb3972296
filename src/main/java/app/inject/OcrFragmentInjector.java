package app.inject;

import com.dravono.apps.feature.scan.card.edit.OCRFragment;

public interface OcrFragmentInjector extends mc.b_2<OCRFragment> {

    interface OcrFragmentInjectorFactory extends mc.b_2.a_2<OCRFragment> {
    }
}
