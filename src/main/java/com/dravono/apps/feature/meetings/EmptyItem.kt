/*
 * Defines one shared list item instance that carries no data.
 */
package com.dravono.apps.feature.meetings

object EmptyItem : ListItem()
