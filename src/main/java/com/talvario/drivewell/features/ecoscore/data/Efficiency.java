/*
 * Holds three nullable fuel efficiency numbers that Gson reads from the ice, hybrid and diesel
 * keys, and carries them between components as a Parcelable. writeToParcel writes the values in
 * the order ice, hybrid, diesel. CREATOR reads them back in that same order through the
 * constructor, so the two must be changed together.
 */
package com.talvario.drivewell.features.ecoscore.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Fuel efficiency of a vehicle class per fuel type; a null or zero value means the class does not
 * come with that fuel. Passed to FuelTypeSelectionFragment as the EFFICIENCY argument.
 */
public class Efficiency implements Parcelable {
    @SerializedName("ice")
    private final Integer ice;
    @SerializedName("hybrid")
    private final Integer hybrid;
    @SerializedName("diesel")
    private final Integer diesel;

    public Efficiency(Integer ice, Integer hybrid, Integer diesel) {
        this.ice = ice;
        this.hybrid = hybrid;
        this.diesel = diesel;
    }

    public Integer getIce() {
        return ice;
    }

    public Integer getHybrid() {
        return hybrid;
    }

    public Integer getDiesel() {
        return diesel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeInt, keeps a null Integer as null, and null here marks a fuel
        // the class does not have.
        dest.writeValue(ice);
        dest.writeValue(hybrid);
        dest.writeValue(diesel);
    }

    public static final Creator<Efficiency> CREATOR = new Creator<Efficiency>() {
        @Override
        public Efficiency createFromParcel(Parcel in) {
            // Integer's class loader is passed to readValue, and the casts expect each value to
            // come back as an Integer or null.
            ClassLoader loader = Integer.class.getClassLoader();
            return new Efficiency((Integer) in.readValue(loader), (Integer) in.readValue(loader), (Integer) in.readValue(loader));
        }

        @Override
        public Efficiency[] newArray(int size) {
            return new Efficiency[size];
        }
    };
}
