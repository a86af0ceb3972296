/*
 * Closed set of list row kinds; Serializable lets item lists be serialized.
 */
package com.dravono.apps.core.ui.adapter.product.recycler

import java.io.Serializable

sealed class ProductListItem : Serializable
