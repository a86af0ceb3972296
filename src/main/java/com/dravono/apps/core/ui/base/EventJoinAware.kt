/*
 * Implemented by view models that react after an event join or a login.
 */
package com.dravono.apps.core.ui.base

interface EventJoinAware {

    fun onEventJoined()

}
