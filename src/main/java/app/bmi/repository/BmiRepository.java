/*
 * Declares an empty final class with no fields or methods.
 */
package app.bmi.repository;

public final class BmiRepository {
}
