/*
 * Computes sunrise and sunset times in epoch milliseconds for a moment and location, storing them
 * with a day status in fields of a lazily created shared instance. Callers run calculate() and
 * then read sunriseTime, sunsetTime and dayStatus; each call overwrites all three.
 */
package unnamed;

public class SunriseCalculator {
    public static SunriseCalculator instance;
    public long sunriseTime, sunsetTime;
    public int dayStatus;
    public static SunriseCalculator getInstance() {
        if (instance == null) {
            instance = new SunriseCalculator();
        }
        return instance;
    }

    /**
     * localTime must be in epoch milliseconds, since it is compared directly with the epoch-based
     * results.
     */
    public void calculate(long localTime, double latitude, double longitude) {
        // number of days since 2000-01-01 12:00 UTC
        float days = (localTime - 946728000000L) / 8.64E07F;
        // mean anomaly of the sun
        float M = 0.01720197F * days + 6.24006F;
        double meanAnomaly = M;
        // ecliptic longitude of the sun
        double l = Math.sin(meanAnomaly) * 0.03341960161924362 + meanAnomaly
                + Math.sin(2.0F * M) * 0.00034906598739326 + Math.sin(M * 3.0F) * 5.236000106378924e-06
                + 1.796593063 + Math.PI;
        // longitude offset in days
        double longitudeOffset = -longitude / 360.0;
        double dayOffset = days - 0.0009F;
        // day integer
        double dayIndex = Math.round(dayOffset - longitudeOffset) + 0.0009F;
        // solar transit
        double mm = dayIndex + longitudeOffset + Math.sin(meanAnomaly) * 0.0053 + Math.sin(2.0 * l) * -0.0069;
        // declination of the sun
        double declination = Math.asin(Math.sin(l) * Math.sin(0.4092797040939331));
        double latitudeRad = 0.01745329238474369 * latitude;

        // acos below needs cosl between -1 and 1; at or beyond those bounds there is no crossing,
        // and the two branches set both times to -1 with dayStatus 1 or 0.
        double cosl = (Math.sin(-0.10471975803375244) - Math.sin(latitudeRad) * Math.sin(declination))
                / (Math.cos(latitudeRad) * Math.cos(declination));

        if (cosl >= 1) {
            dayStatus = 1;
            sunriseTime = -1;
            sunsetTime = -1;
        } else if (cosl <= -1) {
            dayStatus = 0;
            sunriseTime = -1;
            sunsetTime = -1;
        } else {
            // hour angle in days
            double hourAngle = (float) (Math.acos(cosl) / 6.283185307179586);

            // Example: cosl = 0 gives acos 0 = π/2, an hour angle of 0.25 day, so sunset comes 0.5
            // × 8.64E07 = 43,200,000 ms after sunrise, centred on transit mm.
            sunriseTime = Math.round((mm - hourAngle) * 8.64E07) + 946728000000L;
            sunsetTime = Math.round((mm + hourAngle) * 8.64E07) + 946728000000L;
            // dayStatus is 0 only when localTime lies strictly after sunriseTime and before
            // sunsetTime.
            if (sunriseTime < localTime && sunsetTime > localTime) dayStatus = 0;
            else dayStatus = 1;
        }

    }
}
