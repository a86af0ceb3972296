/*
 * Selects which scanner the switcher shows; constant names double as fragment tags.
 */
package com.dravono.apps.feature.scan.base

import androidx.annotation.Keep

@Keep
enum class ScanMode {
    QR_CODE,
    CARD,
}
