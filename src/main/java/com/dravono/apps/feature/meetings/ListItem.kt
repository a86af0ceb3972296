/*
 * Sealed root type whose subclasses form a closed set, so a when over them can be exhaustive.
 */
package com.dravono.apps.feature.meetings

sealed class ListItem
