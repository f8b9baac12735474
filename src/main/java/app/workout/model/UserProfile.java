package app.workout.model;

//Model classes

public class UserProfile {
  public int id;

  public String email;

  public String name;

  public String dob;

  public String gender;

  public int weight;

  public String height;

  public String picture;

  public float points = 0.0f;

  public String weekPoints;

  public String cardioType = null;

  /**
   * setLevel starts at 111 and points at 0 until changed.
   */
  public int setLevel = 111;

  public UserProfile(String email, String name,
                     String dob, String gender,
                     int weight, String height) {
    this.email = email;
    this.name = name;
    this.dob = dob;
    this.gender = gender;
    this.height = height;
    this.weight = weight;
  }

  /**
   * Leaves email, name and the other Strings null.
   */
  public UserProfile() {}
}
