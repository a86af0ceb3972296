/*
 * The connection directions, each paired with the resource id of its title.
 */
package com.dravono.apps.core.ui.model

import app.errors.ResourceIds

enum class ConnectionDirection(val titleRes: Int) {
    RECEIVED(ResourceIds.received),
    SENT(ResourceIds.sent),
    CONFIRMED(ResourceIds.confirmed),
}
