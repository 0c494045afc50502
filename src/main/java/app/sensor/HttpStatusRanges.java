package app.sensor;

import ranges.NumberRange;

public abstract class HttpStatusRanges {

    /**
     * The 4xx and 5xx status bands, stepping by one.
     */
    public static final NumberRange clientErrorRange = new NumberRange(400, 499, 1);
    public static final NumberRange serverErrorRange = new NumberRange(500, 599, 1);
}
