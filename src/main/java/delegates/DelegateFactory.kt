/*
 * Factory contract that maps a precondition and an operation to an optional delegate.
 */
package delegates

import operations.Operation
import preconditions.Precondition

interface DelegateFactory {
    fun createDelegate(precondition: Precondition, operation: Operation<*, *, *>): Delegate?
}
