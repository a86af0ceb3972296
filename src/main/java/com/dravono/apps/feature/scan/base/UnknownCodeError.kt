/*
 * Scan result that carries the raw scanned content and an optional redirect URL.
 */
package com.dravono.apps.feature.scan.base

data class UnknownCodeError(
    val redirectUrl: String?,
    val content: String
) : ScanResult()
