/*
 * Named text sizes in sp, rising in 2sp steps from 10 to 20.
 */
package com.dravono.apps.core.ui.model

enum class TextSize(val sizeSp: Float) {
    TINY(10f),
    SMALL(12f),
    REGULAR(14f),
    H3(16f),
    H2(18f),
    H1(20f)
}
