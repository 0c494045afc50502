/*
 * Copies build and OS fields from android.os.Build once, at construction, and serves them through
 * the DeviceInfo getters. The isAtLeast checks instead read Build.VERSION.SDK_INT on each call.
 */
package app.sensor;

import android.os.Build;

public final class DeviceInfo2 implements DeviceInfo {
    public final String releaseVersion;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String buildId;
    public final String radioVersion;
    public final String brand;
    public final int sdkInt;
    public final String codename;
    public final String incrementalVersion;

    public DeviceInfo2() {
        String str = Build.VERSION.RELEASE;
        // A null release string becomes empty, so getReleaseVersion() never returns null.
        releaseVersion = str == null ? "" : str;

        String m = Build.MANUFACTURER;
        // The other string fields go through the null check under the name of their Build field
        // instead of being given a default.
        common.Checks.checkNotNullExpressionValue(m, "MANUFACTURER");
        manufacturer = m;

        String md = Build.MODEL;
        common.Checks.checkNotNullExpressionValue(md, "MODEL");
        model = md;

        String pr = Build.PRODUCT;
        common.Checks.checkNotNullExpressionValue(pr, "PRODUCT");
        product = pr;

        String id = Build.ID;
        common.Checks.checkNotNullExpressionValue(id, "ID");
        buildId = id;

        // Not checked: Build.getRadioVersion() can return null, for example when the radio is off,
        // so getRadioVersion() may return null.
        radioVersion = Build.getRadioVersion();

        String br = Build.BRAND;
        common.Checks.checkNotNullExpressionValue(br, "BRAND");
        brand = br;

        sdkInt = Build.VERSION.SDK_INT;

        String co = Build.VERSION.CODENAME;
        common.Checks.checkNotNullExpressionValue(co, "CODENAME");
        codename = co;

        String inc = Build.VERSION.INCREMENTAL;
        common.Checks.checkNotNullExpressionValue(inc, "INCREMENTAL");
        incrementalVersion = inc;
    }

    /**
     * Each isAtLeast check is true on the named release or later. For example, SDK 33 passes
     * isAtLeastT but fails isAtLeastU.
     */
    @Override public final boolean isAtLeastP() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P; }
    @Override public final String getReleaseVersion() { return releaseVersion; }
    @Override public final String getManufacturer() { return manufacturer; }
    @Override public final String getModel() { return model; }
    @Override public final String getBrand() { return brand; }
    @Override public final String getProduct() { return product; }
    @Override public final String getRadioVersion() { return radioVersion; }
    @Override public final boolean isAtLeastS() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S; }
    @Override public final boolean isAtLeastQ() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; }
    @Override public final String getCodename() { return codename; }
    @Override public final boolean isAtLeastU() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE; }
    @Override public final boolean isAtLeastT() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU; }
    @Override public final int getSdkVersion() { return sdkInt; }
    @Override public final String getBuildId() { return buildId; }
    /**
     * Always false; no root detection is done.
     */
    @Override public final boolean isRooted() { return false; }
    @Override public final String getIncrementalVersion() { return incrementalVersion; }
}
