package app.calories.steps;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

import org.threeten.bp.Duration;

/**
 * Turns a calorie count into an active time, stored both as "HH:MM:SS" and as a lower-case spaced
 * text form.
 */
public final class ActiveTimeFormatter {

    public final double caloriesPerUnit;
    public String readableActiveTime;
    public String avgActiveTime;

    public double heightCm;
    public double weightKg;
    public double metValue;
    public double distanceKm;
    public double strideLength;
    public double cadence;
    public double speedKmh;
    public double durationMinutes;

    public int calories;
    public final NumberFormat decimalFormat = new DecimalFormat("#0.00");

    public final void logDuration() {
        // Minutes of activity at a fixed rate: 500 calories / 87.86 ≈ 5.69, which rounds to 6.
        double takeTimeValue = calories / caloriesPerUnit;
        if (Double.isNaN(takeTimeValue)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long takeTime = Math.round(takeTimeValue);

        Duration actualDuration = Duration.ofMinutes(takeTime);

        long zeroSeconds = actualDuration.getSeconds();
        long absSeconds = Math.abs(zeroSeconds);

        // The fields come from the absolute value, so 3725 seconds gives "01:02:05".
        String formatyTime = String.format("%02d:%02d:%02d", absSeconds / 3600,
                absSeconds % 3600 / 60, absSeconds % 60);
        // The sign goes in front once, so a negative duration shows as "-01:02:05" and not as
        // negative fields.
        avgActiveTime = zeroSeconds < 0 ? "-" + formatyTime : formatyTime;
        String isotime = actualDuration.toString();
        // Drops the first two characters of the text form. Only the digit-and-unit pairs are kept.
        String substring = isotime.substring(2);
        // put a space after every unit except the last one
        String pattern = "(\\d[HMS])(?!$)";
        Pattern nativePattern = Pattern.compile(pattern);
        String replacement = "$1 ";
        // The lookahead keeps the last unit from getting a trailing space, so "1H2M5S" becomes "1H
        // 2M 5S" and then "1h 2m 5s".
        String replaceAll = nativePattern.matcher(substring).replaceAll(replacement);

        String lowerCase = replaceAll.toLowerCase();
        this.readableActiveTime = lowerCase;
        Log.d("Calories", "taketime: " + takeTime + "; actualDuration: " + actualDuration + "; Formatted Time : " + avgActiveTime + "; readFormayt Time : " + readableActiveTime);
    }

    public ActiveTimeFormatter() {
        caloriesPerUnit = 87.86;
    }
}
