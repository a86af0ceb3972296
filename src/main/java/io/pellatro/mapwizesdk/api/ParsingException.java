/*
 * Signals a parse failure; extends Throwable directly, so catch (Exception) misses it.
 */
package io.pellatro.mapwizesdk.api;

public class ParsingException extends Throwable {

    String message;

    @Override
    public String toString() {
        return "Error while parsing, please contact Pellatro";
    }
}
