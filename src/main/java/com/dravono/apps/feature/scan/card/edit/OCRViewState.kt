/*
 * Screen state for OCR card editing: the recognized contact, the loading and created flags, and an
 * error code with the message that ErrorState exposes.
 */
package com.dravono.apps.feature.scan.card.edit

import com.dravono.apps.core.ui.base.ErrorState
import app.contacts2.OCRContact

data class OCRViewState constructor(
    val person: OCRContact? = null,
    val isLoading: Boolean,
    val contactCreated: Boolean = false,
    val errorCode: OcrError = OcrError.DEFAULT,
    public override val errorMessage: String? = null,
) : ErrorState
