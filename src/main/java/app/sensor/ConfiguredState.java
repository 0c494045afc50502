/*
 * Immutable value that describes one configured recording state. It holds a name, collector and
 * processor configuration sets, parameters, three mode flags and a Function1 giving the next
 * state. The constructor runs Checks.checkParameter on the two sets, the parameters and nextState.
 * equals and hashCode cover all eight fields, nextState included, so two states match only when
 * their transition functions are equal too. toString flattens a trim-margin template into a single
 * line and omits nextState.
 */
package app.sensor;

import java.util.Set;

import checks.Checks;
import kotlin.jvm.functions.Function1;

public final class ConfiguredState {


    public final String stateName;
    public final Set collectorConfigurations;
    public final Set processorConfigurations;
    public final StateConfigParams stateConfigParams;
    public final boolean isDriving;
    public final boolean isWakeful;
    public final boolean isForeground;
    /**
     * Raw Function1, so neither its input nor its result type is enforced here.
     */
    public final Function1 nextState;

    public ConfiguredState(String stateName, Set collectorConfigurations, Set processorConfigurations, StateConfigParams stateConfigParams, boolean isDriving, boolean isWakeful, boolean isForeground, Function1 nextState) {
        Checks.checkParameter(collectorConfigurations, "collectorConfigurations");
        Checks.checkParameter(processorConfigurations, "processorConfigurations");
        Checks.checkParameter(stateConfigParams, "stateConfigParams");
        Checks.checkParameter(nextState, "nextState");
        this.stateName = stateName;
        this.collectorConfigurations = collectorConfigurations;
        this.processorConfigurations = processorConfigurations;
        this.stateConfigParams = stateConfigParams;
        this.isDriving = isDriving;
        this.isWakeful = isWakeful;
        this.isForeground = isForeground;
        this.nextState = nextState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfiguredState)) {
            return false;
        }
        ConfiguredState other = (ConfiguredState) obj;
        if (!Checks.areEqual(this.stateName, other.stateName)) {
            return false;
        }
        if (!Checks.areEqual(this.collectorConfigurations, other.collectorConfigurations)) {
            return false;
        }
        if (!Checks.areEqual(this.processorConfigurations, other.processorConfigurations)) {
            return false;
        }
        if (!Checks.areEqual(this.stateConfigParams, other.stateConfigParams)) {
            return false;
        }
        if (this.isDriving != other.isDriving) {
            return false;
        }
        if (this.isWakeful != other.isWakeful) {
            return false;
        }
        if (this.isForeground != other.isForeground) {
            return false;
        }
        // Last field compared; reaching here means all seven earlier fields already matched.
        if (Checks.areEqual(this.nextState, other.nextState)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.stateName.hashCode();
        // Standard 31-multiplier fold in declaration order. Each boolean below adds 1 or 0 before
        // the next multiply, so flipping isWakeful alone changes the hash.
        int result2 = (((((((result * 31) + this.collectorConfigurations.hashCode()) * 31) + this.processorConfigurations.hashCode()) * 31) + this.stateConfigParams.hashCode()) * 31);
        int i = (result2 + (this.isDriving ? 1 : 0)) * 31;
        int z2 = (i + (this.isWakeful ? 1 : 0)) * 31;
        return ((z2 + (this.isForeground ? 1 : 0)) * 31) + this.nextState.hashCode();
    }

    @Override
    public String toString() {
        // trimMargin drops everything up to each '|' and the replace then removes the newlines.
        // The result looks like
        // ConfiguredState(stateName=Idle,collectorConfigurations=[],processorConfigurations=[],stateConfigParams=P,
        // isDriving=false,isWakeful=true,isForeground=false), and only the space after
        // stateConfigParams survives.
        return kotlin.text.StringsKt.replace(kotlin.text.StringsKt.trimMargin("ConfiguredState(\n        |stateName=" + this.stateName + ",\n        |collectorConfigurations=" + this.collectorConfigurations + ",\n        |processorConfigurations=" + this.processorConfigurations + ",\n        |stateConfigParams=" + this.stateConfigParams + ", isDriving=" + this.isDriving + ",\n        |isWakeful=" + this.isWakeful + ",\n        |isForeground=" + this.isForeground + "\n        |)", "|"), "\n", "", false);
    }

}
