/*
 * Models an outcome as one of two final subclasses: Success carries a possibly null value of type
 * T, and Error carries a message. Each defines equality, hash code and text form by its single
 * field, so two results are equal when they are the same subclass with equal contents.
 */
package app.util.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A generic class that holds either a success value or an error message.
 *
 * @param <T> Type of the success value.
 */

public abstract class Result<T> {

    final public static class Success<T> extends Result<T> {

        @Nullable final public T data;

        /**
         * Constructor
         *
         * @param data The success value.
         */

        public Success(final T data) {
            super();
            this.data = data;
        }

        @Override
        public boolean equals(@Nullable Object other) {

            if (this == other) return true;

            // Objects.equals lets two Success instances that both hold null compare equal.
            return ((other instanceof Success) && Objects.equals(this.data,
                ((Success<?>) other).data
            ));
        }

        @Override
        public @NonNull String toString() {
            return new StringBuilder("Success(data=").append(data).append(")").toString();
        }

        @Override
        public int hashCode() {
            T t = data;
            // A null value hashes to 0, in step with equals treating two nulls as equal.
            return (t == null) ? 0 : t.hashCode();
        }
    } //Success

    /**
     * Error extends the raw Result type, so it takes no type argument and can be assigned to a
     * Result of any element type through an unchecked conversion.
     */
    final public static class Error extends Result {

        @NonNull final public String message;

        /**
         * Constructor
         *
         * @param message The error message.
         */

        public Error(final @NonNull String message) {
            super();
            this.message = message;
        }

        @Override
        public boolean equals(@Nullable Object other) {

            if (this == other) return true;

            return ((other instanceof Error) && Objects.equals(this.message,
                ((Error) other).message
            ));
        }

        @Override
        public @NonNull String toString() {

            return new StringBuilder("Error(message=")
                .append(message)
                .append(")")
                .toString();
        }

        @Override
        public int hashCode() {
            String value = message;
            // The null check keeps hashCode from throwing even though message is marked NonNull.
            return (value != null) ? value.hashCode() : 0;
        }
    } //Error

} //Result
