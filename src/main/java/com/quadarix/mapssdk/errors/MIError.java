package com.quadarix.mapssdk.errors;

import java.util.List;

/**
 * An error the SDK reports to its listeners: its code, an optional message, the HTTP status of the
 * request that failed (0 when none) and, for a combined error, the errors it holds.
 */
public class MIError {
    public final int code;
    public final String message;
    public final int httpStatusCode;
    public final List<MIError> errors;

    public MIError(int code) {
        this(code, null, 0, null);
    }

    public MIError(int code, String message) {
        this(code, message, 0, null);
    }

    public MIError(int code, int httpStatusCode) {
        this(code, null, httpStatusCode, null);
    }

    public MIError(int code, String message, int httpStatusCode) {
        this(code, message, httpStatusCode, null);
    }

    public MIError(int code, List<MIError> errors) {
        this(code, null, 0, errors);
    }

    private MIError(int code, String message, int httpStatusCode, List<MIError> errors) {
        this.code = code;
        this.message = message;
        this.httpStatusCode = httpStatusCode;
        this.errors = errors;
    }
}
