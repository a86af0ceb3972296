/*
 * Closed base for scan outcomes, so when expressions over it can be exhaustive.
 */
package com.dravono.apps.feature.scan.base

sealed class ScanResult
