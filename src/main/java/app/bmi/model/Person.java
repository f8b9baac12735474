/*
 * Immutable record of a gender code, a float height, and integer weight and age, with equality and
 * hashing over all four fields.
 */
package app.bmi.model;

public final class Person {
  public final int gender;
  public final float height;
  public final int weight;
  public final int age;

  public Person(int gender, float height, int weight, int age) {
    this.gender = gender;
    this.height = height;
    this.weight = weight;
    this.age = age;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof Person) {
        Person person = (Person) o;
        // Float.compare rather than == makes NaN equal NaN and 0.0 differ from -0.0, which agrees
        // with floatToIntBits in hashCode.
        return gender == person.gender
                && Float.compare(height, person.height) == 0
                && weight == person.weight
                && age == person.age;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = gender * 31;
    // For gender 1, weight 70 and age 30 the hash is ((floatToIntBits(height) + 31) * 31 + 70) *
    // 31 + 30.
    result = (Float.floatToIntBits(height) + result) * 31 + weight;
    return result * 31 + age;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("Person(gender=")
                                                        .append(gender).append(", height=")
                                                        .append(height).append(", weight=")
                                                        .append(weight).append(", age=");
    builder.append(age).append(")");
    return builder.toString();
  }
}
