package l0.a.a.y;

/**
 * An exception raised when rules cannot be used.
 */
public class g extends l0.a.a.b_2 {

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
