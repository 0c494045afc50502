/*
 * Location-request settings exposed through the SensorReading accessors, where only hertz,
 * priority, fastestHz and maxWaitHz vary between instances. The constructor can swap any of those
 * four for a fixed default, chosen by bits in defaultsMask. gpsProviderEnabled is always true, and
 * the remaining accessors return constant false or zero. equals, hashCode and toString cover the
 * four varying fields together with those constants.
 */
package app.sensor;

public final class LocationConfiguration extends SensorReading {
    public final double hertz;

    public final int priority;

    public final double fastestHz;

    public final double maxWaitHz;

    public final boolean gpsProviderEnabled;

    /**
     * Bits 1, 2, 4 and 16 replace hertz, priority, fastestHz and maxWaitHz with their defaults,
     * and bit 8 and any higher bit are ignored. For example, mask 5 (1+4) with arguments 2.0, 102,
     * 0.5 and 3.0 gives hertz 1.11111, priority 102, fastestHz 0.0 and maxWaitHz 3.0.
     */
    public LocationConfiguration(double hertz, int priority, double fastestHz, double maxWaitHz, int defaultsMask) {
        hertz = (defaultsMask & 1) != 0 ? 1.11111d : hertz;
        priority = (defaultsMask & 2) != 0 ? 100 : priority;
        fastestHz = (defaultsMask & 4) != 0 ? 0.0d : fastestHz;
        maxWaitHz = (defaultsMask & 16) != 0 ? 1.0d : maxWaitHz;
        this.hertz = hertz;
        this.priority = priority;
        this.fastestHz = fastestHz;
        this.maxWaitHz = maxWaitHz;
        this.gpsProviderEnabled = true;
    }

    @Override // app.sensor.SensorReading
    public final double getValue() {
        return this.hertz;
    }

    @Override // app.sensor.SensorReading
    public final double firstDouble() {
        return this.fastestHz;
    }

    @Override // app.sensor.SensorReading
    public final boolean firstFlag() {
        return this.gpsProviderEnabled;
    }

    @Override // app.sensor.SensorReading
    public final boolean secondFlag() {
        return false;
    }

    @Override // app.sensor.SensorReading
    public final boolean thirdFlag() {
        return false;
    }

    @Override // app.sensor.SensorReading
    public final double secondDouble() {
        return this.maxWaitHz;
    }

    @Override // app.sensor.SensorReading
    public final int intValue() {
        return this.priority;
    }

    @Override // app.sensor.SensorReading
    public final float firstFloat() {
        return 0.0f;
    }

    @Override // app.sensor.SensorReading
    public final float secondFloat() {
        return 0.0f;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LocationConfiguration)) {
            return false;
        }
        LocationConfiguration locationConfiguration = (LocationConfiguration) object;
        // Doubles go through Double.compare, so NaN equals NaN while 0.0 and -0.0 differ. The
        // Float.compare terms compare two constants and never decide the result.
        if (Double.compare(this.hertz, locationConfiguration.hertz) != 0 || this.priority != locationConfiguration.priority || Double.compare(this.fastestHz, locationConfiguration.fastestHz) != 0 || Float.compare(0.0f, 0.0f) != 0 || Double.compare(this.maxWaitHz, locationConfiguration.maxWaitHz) != 0 || this.gpsProviderEnabled != locationConfiguration.gpsProviderEnabled) {
            return false;
        }
        return Float.compare(0.0f, 0.0f) == 0;
    }

    public final int hashCode() {
        // Folds hertz, priority, fastestHz, a constant 0.0f and maxWaitHz in that order, then adds
        // gpsProviderEnabled and the constant float hash. Every field that equals compares feeds
        // the hash, so equal objects hash alike.
        return Float.hashCode(0.0f) + ((preconditions.Checks.combineHash(this.maxWaitHz, helpers.HashUtil.combineFloatHash(preconditions.Checks.combineHash(this.fastestHz, hashing.IntHashUtil.combineIntHash(this.priority, Double.hashCode(this.hertz) * 31)), 0.0f)) + (this.gpsProviderEnabled ? 1 : 0)) * 29791);
    }

    public final String toString() {
        // Prints fixed values for settings this class does not store, such as
        // networkProviderEnabled=false and minDistanceMeters=0.0.
        return "LocationConfiguration(hertz=" + this.hertz + ", priority=" + this.priority + ", fastestHz=" + this.fastestHz + ", smallestDisplacementMeters=0.0, maxWaitHz=" + this.maxWaitHz + ", gpsProviderEnabled=" + this.gpsProviderEnabled + ", networkProviderEnabled=false, passiveProviderEnabled=false, minDistanceMeters=0.0)";
    }
}
