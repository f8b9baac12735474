package app.workout.model;

/**
 * Model class to hold entered weights into the db by the user
 * In result, This actually represents the user at the particular time
 * (weight, datetime)
 **/
public class WeightEntry {

  public int id;

  public String userId;
  /**
   * weight is kept as text, with weightMetric stored beside it.
   */
  public String weight;
  public String loggedDate;

  public String weightMetric;

  /*
  constructor to add user weight
   */
  public WeightEntry(String userId, String weight,
                     String loggedDate, String weightMetric) {
    // id is not set here and stays 0.
    this.userId = userId;
    this.weight = weight;
    this.loggedDate = loggedDate;
    this.weightMetric = weightMetric;
  }
}
