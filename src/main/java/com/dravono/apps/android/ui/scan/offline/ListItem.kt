/*
 * Closed root type for the rows of the offline scan list.
 */
package com.dravono.apps.android.ui.scan.offline

sealed class ListItem
