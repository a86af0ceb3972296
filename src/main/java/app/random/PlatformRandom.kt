/*
 * Returns the java.util.Random held by its own RandomStorage, cast on every call.
 */
package app.random

import java.util.Random

class PlatformRandom : RandomProvider() {
    private val storage = RandomStorage()

    override fun getRandom(): Random {
        return storage.get() as Random
    }
}
