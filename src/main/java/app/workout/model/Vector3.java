package app.workout.model;

/**
 * A 3-element floating point vector.
 */
public class Vector3 {
  public float x;
  public float y;
  public float z;

  /**
   * Components are public and mutable; they are stored as given.
   */
  public Vector3(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }
}
