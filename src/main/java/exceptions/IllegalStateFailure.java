/*
 * A final IllegalStateException subtype whose only constructor passes a message to its parent.
 */
package exceptions;

public final class IllegalStateFailure extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;

    public IllegalStateFailure(String message) {
        super(message);
    }
}
