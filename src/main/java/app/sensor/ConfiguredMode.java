/*
 * Value object tying a mode name to its parameters, the flow of state transitions that drives it,
 * and whether it uses wakeup. Equality, hashing and text are built field by field.
 */
package app.sensor;

import strings.StringUtils;

import runtime.Checks;

public final class ConfiguredMode {
    public final String name;
    public final ModeConfigParams modeConfigParams;
    public final kotlinx.coroutines.flow.Flow stateTransition;
    public final boolean usesWakeup;

    public ConfiguredMode(String name, ModeConfigParams modeConfigParams, kotlinx.coroutines.flow.Flow stateTransition, boolean usesWakeup) {
        // The parameters and the transition flow are required. The name is not checked.
        Checks.checkParameterNotNull(modeConfigParams, "modeConfigParams");
        Checks.checkParameterNotNull(stateTransition, "stateTransition");
        this.name = name;
        this.modeConfigParams = modeConfigParams;
        this.stateTransition = stateTransition;
        this.usesWakeup = usesWakeup;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConfiguredMode)) return false;
        ConfiguredMode configuredMode = (ConfiguredMode) other;
        // Two modes are equal only when all four fields match. The transition flows are compared
        // with their own equals method.
        return Checks.areEqual(this.name, configuredMode.name) &&
                Checks.areEqual(this.modeConfigParams, configuredMode.modeConfigParams) &&
                Checks.areEqual(this.stateTransition, configuredMode.stateTransition) &&
                this.usesWakeup == configuredMode.usesWakeup;
    }

    @Override
    public int hashCode() {
        // The hash is ((name*31 + params)*31 + transition)*31 + wakeup bit. For example, hashes 2,
        // 3 and 5 with wakeup true give ((2*31+3)*31+5)*31+1 = 62621.
        return ((this.stateTransition.hashCode() + ((this.modeConfigParams.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31) + (this.usesWakeup ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ConfiguredMode(name=");
        sb.append(this.name);
        sb.append(", modeConfigParams=");
        sb.append(this.modeConfigParams);
        sb.append(", stateTransition=");
        sb.append(this.stateTransition);
        sb.append(", usesWakeup=");
        // Appends the wakeup flag and the closing parenthesis to finish the text.
        return StringUtils.appendBooleanAndClose(sb, this.usesWakeup, ')');
    }
}
