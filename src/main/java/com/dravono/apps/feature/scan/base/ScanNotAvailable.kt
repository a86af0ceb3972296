/*
 * Scan outcome holding the raw scanned content and an optional redirect URL.
 */
package com.dravono.apps.feature.scan.base

data class ScanNotAvailable(
    val redirectUrl: String?,
    val content: String
) : ScanResult()
