/*
 * Works out an active time from stepsCount at the fixed rate that the constructor stores in
 * stepsPerMinute, and writes two text forms of it into public fields. Callers set stepsCount and
 * then call logDuration. Only after that call do avgActiveTime and readableActiveTime hold values,
 * and they keep them until the next call. The clock form and the spaced form both come from one
 * rounded Duration, so they always agree.
 */
package app.calories.steps;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

import org.threeten.bp.Duration;

/**
 * Turns a step count into an active time, stored both as "HH:MM:SS" and as a lower-case spaced
 * text form.
 */
public final class ActiveTimeFormatter {

    public final double stepsPerMinute;
    public String readableActiveTime;
    public String avgActiveTime;

    public double heightCm;
    public double weightKg;
    public double caloriesBurnedPerMile;
    public double distanceKm;
    public double strideLength;
    public double stepsPerMile;
    public double caloriesPerStep;
    public double caloriesBurned;

    public int stepsCount;
    /**
     * The pattern always prints two decimals and at least one integer digit, so 0.5 prints as
     * "0.50".
     */
    public final NumberFormat decimalFormat = new DecimalFormat("#0.00");

    public final void logDuration() {
        // Minutes of activity at a fixed rate: 500 steps / 87.86 ≈ 5.69, which rounds to 6.
        double minutesValue = stepsCount / stepsPerMinute;
        if (Double.isNaN(minutesValue)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Only whole minutes are kept, so the seconds part of both outputs is always zero. For
        // example, 500 steps gives 6 minutes, which is 360 seconds and "00:06:00".
        long takeTime = Math.round(minutesValue);

        Duration actualDuration = Duration.ofMinutes(takeTime);

        long seconds = actualDuration.getSeconds();
        // The absolute value keeps the format digits positive for a negative stepsCount, and the
        // sign is added back as a prefix on the next lines.
        long absSeconds = Math.abs(seconds);

        // Hours do not wrap at 24, so 1500 minutes formats as "25:00:00".
        String formattedTime = String.format("%02d:%02d:%02d", absSeconds / 3600,
                absSeconds % 3600 / 60, absSeconds % 60);
        avgActiveTime = seconds < 0 ? "-" + formattedTime : formattedTime;
        String isoTime = actualDuration.toString();
        // Duration.toString gives ISO-8601 text such as "PT1H30M", and dropping the first two
        // characters removes "PT". That leaves "1H30M", which later becomes "1h 30m". A zero
        // duration gives "PT0S", which ends up as "0s".
        String substring = isoTime.substring(2);
        // put a space after every unit except the last one
        String pattern = "(\\d[HMS])(?!$)";
        Pattern nativePattern = Pattern.compile(pattern);
        String replacement = "$1 ";
        String replaceAll = nativePattern.matcher(substring).replaceAll(replacement);

        String lowerCase = replaceAll.toLowerCase();
        this.readableActiveTime = lowerCase;
        Log.d("Calories", "taketime: " + takeTime + "; actualDuration: " + actualDuration + "; Formatted Time : " + avgActiveTime + "; readFormayt Time : " + readableActiveTime);
    }

    public ActiveTimeFormatter() {
        stepsPerMinute = 87.86;
    }
}
