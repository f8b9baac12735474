/*
 * Plain profile record with public fields that UserRepository's insert and update tasks pass to
 * the user DAO.
 */
package app.workout.model;

//Model classes

public class UserProfile {
  public int id;

  public String email;

  public String name;

  public String dob;

  public String gender;

  public int level;

  public String weight;

  public String height;

  public float points = 0.0f;

  public String picture;

  public String weekPoints = null;

  /**
   * cardioType starts at 111 and points at 0 until changed.
   */
  public int cardioType = 111;

  /**
   * Sets six fields; id stays 0, and height and picture stay null.
   */
  public UserProfile(String email, String name,
                     String dob, String gender,
                     int level, String weight) {
    this.email = email;
    this.name = name;
    this.dob = dob;
    this.gender = gender;
    this.weight = weight;
    this.level = level;
  }

  public UserProfile() {}
}
