/*
 * Badge format constants, covering a QR code, a file and three barcode symbologies; safeValueOf
 * returns UNKNOWN__ for unrecognized raw strings.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.EnumValue

enum class Core_BadgeTypeEnum(override val rawValue: String): EnumValue {
    QR_CODE("QR_CODE"),
    FILE("FILE"),
    BARCODE_C128("BARCODE_C128"),
    BARCODE_C39("BARCODE_C39"),
    BARCODE_UPC("BARCODE_UPC"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
