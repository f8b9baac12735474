package app.util.result;

/**
 * Base class for states.
 */
public abstract class State {

    /**
     * Idle state
     *
     */
    public final static class Idle extends State {
        /**
         * Idle has no fields, so this shared instance can stand for any idle state.
         */
        public final static Idle instance = new Idle();
        public Idle() {}
    }

} // State
