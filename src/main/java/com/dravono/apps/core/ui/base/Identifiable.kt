/*
 * Contract for objects that expose a string id.
 */
package com.dravono.apps.core.ui.base

interface Identifiable {
    val id: String
}
