package l0.a.a.y;

/**
 * An exception raised when rules cannot be used.
 */
public class g extends org.threeten.bp.DateTimeException {

    /**
     * Carries only a message; use the other constructor to keep a cause.
     */
    public g(String explanation) {
        super(explanation);
    }

    public g(String explanation, Throwable cause) {
        super(explanation, cause);
    }
}
