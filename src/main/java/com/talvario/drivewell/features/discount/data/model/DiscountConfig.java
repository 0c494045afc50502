/*
 * Holds the discount card's remote configuration as Gson reads it, field by field through the
 * SerializedName keys. It has no setters, so after parsing only
 * setDefaultsValueForSomeMissingConfigs changes it, taking whole sections from a defaults instance
 * where the JSON left them out. The nested classes are plain holders for the sections, and
 * ScaleConfig serves both the discount scale and each risk category.
 */
package com.talvario.drivewell.features.discount.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The discount card's configuration, read from the remote config JSON. Every part is optional;
 * DiscountUtils.enableDiscountCard decides whether enough of it is present to show the card.
 */
public class DiscountConfig {
    /**
     * A Boolean, so an absent key stays null and can be filled from the defaults.
     */
    @SerializedName("enable")
    private Boolean enable;
    /**
     * A primitive: an absent key reads as false, and the defaults never replace it.
     */
    @SerializedName("disable_metric")
    private boolean disableMetric;
    @SerializedName("unit_conversion")
    private UnitConversionConfig unitConversion;
    @SerializedName("discount_scale")
    private ScaleConfig discountScale;
    @SerializedName("discount_message")
    private DiscountMessageConfig discountMessage;
    @SerializedName("discount_current")
    private DiscountCurrentConfig discountCurrent;
    @SerializedName("discount_risk_categories")
    private List<DiscountRiskCategoryConfig> discountRiskCategories;

    /**
     * Sets every section except the risk categories, which stay null.
     */
    public DiscountConfig(Boolean enable, boolean disableMetric, UnitConversionConfig unitConversion, ScaleConfig discountScale,
                          DiscountMessageConfig discountMessage, DiscountCurrentConfig discountCurrent) {
        this.enable = enable;
        this.disableMetric = disableMetric;
        this.unitConversion = unitConversion;
        this.discountScale = discountScale;
        this.discountMessage = discountMessage;
        this.discountCurrent = discountCurrent;
    }

    public Boolean getEnable() {
        return enable;
    }

    public boolean getDisableMetric() {
        return disableMetric;
    }

    public UnitConversionConfig getUnitConversion() {
        return unitConversion;
    }

    public ScaleConfig getDiscountScale() {
        return discountScale;
    }

    public DiscountMessageConfig getDiscountMessage() {
        return discountMessage;
    }

    public DiscountCurrentConfig getDiscountCurrent() {
        return discountCurrent;
    }

    public List<DiscountRiskCategoryConfig> getDiscountRiskCategories() {
        return discountRiskCategories;
    }

    /**
     * Fills the parts the remote JSON left out from the resource defaults.
     */
    public void setDefaultsValueForSomeMissingConfigs(DiscountConfig defaults) {
        // Only null fields are replaced, and each section is taken whole by reference, so a
        // present section keeps its own null inner fields. E.g. JSON with only enable false keeps
        // false and takes the other five sections from the defaults.
        if (enable == null) enable = defaults.enable;
        if (unitConversion == null) unitConversion = defaults.unitConversion;
        if (discountScale == null) discountScale = defaults.discountScale;
        if (discountMessage == null) discountMessage = defaults.discountMessage;
        if (discountCurrent == null) discountCurrent = defaults.discountCurrent;
        if (discountRiskCategories == null) discountRiskCategories = defaults.discountRiskCategories;
    }

    public static class UnitConversionConfig {
        /**
         * Nullable, so a missing unit_convert reads as null, unlike the primitive flags.
         */
        @SerializedName("unit_convert")
        private Boolean unitConvert;
        @SerializedName("discount_unit")
        private String discountUnit;
        @SerializedName("secondary_discount_unit")
        private String secondaryDiscountUnit;

        public Boolean getUnitConvert() {
            return unitConvert;
        }

        public String getDiscountUnit() {
            return discountUnit;
        }

        public String getSecondaryDiscountUnit() {
            return secondaryDiscountUnit;
        }
    }

    public static class ScaleConfig {
        @SerializedName("label")
        private String label;
        @SerializedName("range")
        private List<Integer> range;

        public String getLabel() {
            return label;
        }

        public List<Integer> getRange() {
            return range;
        }
    }

    public static class DiscountMessageConfig {
        @SerializedName("discount_range")
        private List<Integer> discountRange;
        @SerializedName("message_list")
        private String messageList;

        public List<Integer> getDiscountRange() {
            return discountRange;
        }

        public String getMessageList() {
            return messageList;
        }
    }

    public static class DiscountCurrentConfig {
        /**
         * A primitive, so a missing key reads false.
         */
        @SerializedName("enable")
        private boolean enable;
        @SerializedName("label")
        private String label;

        public DiscountCurrentConfig(boolean enable, String label) {
            this.enable = enable;
            this.label = label;
        }

        public boolean getEnable() {
            return enable;
        }

        public String getLabel() {
            return label;
        }
    }

    public static class DiscountRiskCategoryConfig {
        @SerializedName("name")
        private String name;
        @SerializedName("risk_scale")
        private ScaleConfig riskScale;
        @SerializedName("description")
        private String description;

        public String getName() {
            return name;
        }

        public ScaleConfig getRiskScale() {
            return riskScale;
        }

        public String getDescription() {
            return description;
        }
    }
}
