/*
 * One steps row; StepsRepository stores today's count under logDate -1.
 */
package app.workout.model;

public final class DaySteps {
  public long logDate;
  public int stepCount;
  public int userGoal;

  public DaySteps(long logDate, int stepCount, int userGoal) {
    this.logDate = logDate;
    this.stepCount = stepCount;
    this.userGoal = userGoal;
  }
}
