/*
 * A final unchecked exception created with or without a message, adding nothing beyond
 * RuntimeException itself.
 */
package exceptions;

public final class RuntimeFailure extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public RuntimeFailure() {
        super();
    }

    public RuntimeFailure(String message) {
        super(message);
    }
}
