package api.graphql

/**
 * Exception treat situation when operation response data is empty.
 *
 * @param data - object of operation response class.
 * @param explanation - the context to help identify right response properties which should not be empty.
 */
data class OperationFailedException(val data: Any, val explanation: String?): Exception() {

    override val message: String
        get() {
            // Null explanation adds nothing, so the message then starts directly with the response
            // class text.
            val fullExplanation = if (explanation != null) {
                "$explanation . "
            } else {
                ""
            }
            return "${fullExplanation}Response class: \n\t$data"
        }
}
