/*
 * An unchecked exception for unusable zone rules. Because it extends DateTimeException, callers
 * can catch it together with other date-time errors.
 */
package app.zone;

/**
 * An exception raised when rules cannot be used.
 */
public class ZoneRulesException extends org.threeten.bp.DateTimeException {

    /**
     * Carries only a message; use the other constructor to keep a cause.
     */
    public ZoneRulesException(String explanation) {
        super(explanation);
    }

    public ZoneRulesException(String explanation, Throwable cause) {
        super(explanation, cause);
    }
}
