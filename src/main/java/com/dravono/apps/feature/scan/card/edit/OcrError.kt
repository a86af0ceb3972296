/*
 * Lists two error kinds for the OCR flow, plus a DEFAULT value.
 */
package com.dravono.apps.feature.scan.card.edit

enum class OcrError {
  CREATE_OCR_ERROR, CREATE_CONTACT_ERROR, DEFAULT
}
