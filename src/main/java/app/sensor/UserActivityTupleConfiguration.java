/*
 * Scalar tuple configuration holding a user-activity rate in hertz. The rate is returned by
 * getValue and used for value equality, hashing and toString.
 */
package app.sensor;

public final class UserActivityTupleConfiguration extends ScalarTupleConfiguration {
    public final double hertz;

    public UserActivityTupleConfiguration(double hertz) {
        this.hertz = hertz;
    }

    @Override
    public final double getValue() {
        return this.hertz;
    }

    public boolean equals(Object otherConfiguration) {
        if (this == otherConfiguration) {
            return true;
        }

        if (!(otherConfiguration instanceof UserActivityTupleConfiguration)) {
            return false;
        }

        UserActivityTupleConfiguration configuration = (UserActivityTupleConfiguration)otherConfiguration;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches
        // Double.hashCode, so equal objects hash alike.
        return Double.compare(this.hertz, configuration.hertz) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.hertz);
    }

    @Override
    public String toString() {
        return "UserActivityTupleConfiguration(hertz=" + this.hertz + ")";
    }
}
