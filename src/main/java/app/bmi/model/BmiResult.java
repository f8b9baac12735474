/*
 * Immutable value for one BMI calculation: the bmi and body-fat texts, both checked non-null in
 * the constructor, and an int key for the result category. Equality and hashing cover all three
 * fields, so results with equal texts and the same key are interchangeable.
 */
package app.bmi.model;

import kotlin.jvm.internal.Intrinsics;

public final class BmiResult {
  public final String bmi;
  public final String bfp;
  public final int bmiTable;

  public BmiResult(String bmi, String bfp, int bmiTable) {
    Intrinsics.checkNotNullParameter(bmi, "bmi");
    Intrinsics.checkNotNullParameter(bfp, "bfp");
    this.bmi = bmi;
    this.bfp = bfp;
    this.bmiTable = bmiTable;
  }

  @Override
  public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof BmiResult) {
        BmiResult bmiResult = (BmiResult) o;
        return Intrinsics.areEqual(bmi, bmiResult.bmi)
                && Intrinsics.areEqual(bfp, bmiResult.bfp)
                && bmiTable == bmiResult.bmiTable;
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String bmi = this.bmi;
    // The hash multiplies by 31 across bmi, bfp, then bmiTable. The null branches never fire,
    // because the constructor rejects null texts.
    int result = (bmi != null ? bmi.hashCode() : 0) * 31;
    String bfp = this.bfp;
    return (result + (bfp != null ? bfp.hashCode() : 0)) * 31 + bmiTable;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("BmiResult(bmi=")
                                                        .append(bmi).append(", bfp=")
                                                        .append(bfp).append(", bmiTable=");
    builder.append(bmiTable).append(")");
    return builder.toString();
  }
}
