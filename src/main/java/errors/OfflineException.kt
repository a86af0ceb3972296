package errors

import java.io.IOException

/**
 * A request that could not be made because the device is offline; shown as the network error.
 */
class OfflineException : IOException()
