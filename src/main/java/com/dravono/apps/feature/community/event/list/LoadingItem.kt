/*
 * Placeholder row; every copy shares one id, the class name.
 */
package com.dravono.apps.feature.community.event.list

object LoadingItem : EventListItem() {
    override val id: String get() = javaClass.name
}
