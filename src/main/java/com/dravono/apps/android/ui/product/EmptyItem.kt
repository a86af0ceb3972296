/*
 * A stateless singleton subtype of IdentifiedItem with no fields of its own.
 */
package com.dravono.apps.android.ui.product

object EmptyItem : IdentifiedItem()
