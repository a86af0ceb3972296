/*
 * Wraps an SDK MIError in a Throwable that carries its message.
 */
package com.dravono.apps.maps

import com.quadarix.mapssdk.errors.MIError

class QuadaRixException(error : MIError) : Throwable(error.message) {

}
