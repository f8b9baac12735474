/*
 * A level with its description; the constructor leaves id at 0.
 */
package app.workout.model;

public class WorkoutLevel {
  public int id;

  public String description;
  public int level;

  public WorkoutLevel(int level, String description) {
    this.level = level;
    this.description = description;
  }
}
