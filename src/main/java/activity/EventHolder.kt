/*
 * Optional event, readable from any activity type that carries one.
 */
package activity

import com.dravono.apps.core.data.db.room.model.event.Event

interface EventHolder {
    val event: Event?
}
