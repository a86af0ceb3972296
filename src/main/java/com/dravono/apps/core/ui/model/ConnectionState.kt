/*
 * Connection states, each with an icon resource and an optional description resource, plus a
 * mapping from a ContactStatus to the state of the same name.
 */
package com.dravono.apps.core.ui.model

import app.contact.db.ContactStatus
import app.errors.ColorRes
import app.errors.ResourceIds

enum class ConnectionState(val icon: Int, val desc: Int?) {
    /**
     * NOT_CONNECTED, SELF and RECORD have no description, so callers must null-check desc.
     */
    NOT_CONNECTED(ColorRes.iconNotConnected, null),
    PENDING(ColorRes.iconPending, ResourceIds.sent),
    INVITED(ColorRes.iconInvited, ResourceIds.received),
    CONNECTED(ColorRes.iconConnected, ResourceIds.connected),
    SELF(ColorRes.iconSelf, null),
    RECORD(ColorRes.iconRecord, null);

    companion object {
        /**
         * A null status returns null, and each other status maps to the state of the same name.
         */
        fun fromState(status: ContactStatus?): ConnectionState? {
            return when (status) {
                null -> null
                ContactStatus.NOT_CONNECTED -> NOT_CONNECTED
                ContactStatus.PENDING -> PENDING
                ContactStatus.INVITED -> INVITED
                ContactStatus.CONNECTED -> CONNECTED
                ContactStatus.SELF -> SELF
                ContactStatus.RECORD -> RECORD
            }
        }
    }
}
