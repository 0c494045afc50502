/*
 * Immutable value describing a move to a new RecordingState, with a reason string and an uploader
 * scheduler trigger. Only the trigger is null-checked, so the state and the reason may both be
 * null. equals compares the state and the reason by value and the trigger by reference.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;

import java.util.Objects;

import checks.Checks;
import hashing.HashUtil;
import model.RecordingState;

public final class StateTransition {
   public final RecordingState newState;
   public final String transitionReason;
   public final UploaderSchedulerTrigger uploaderSchedulerTrigger;

   public StateTransition(RecordingState newState, String transitionReason, UploaderSchedulerTrigger uploaderSchedulerTrigger) {
      Checks.checkParameterNotNull(uploaderSchedulerTrigger, "uploaderSchedulerTrigger");
      this.newState = newState;
      this.transitionReason = transitionReason;
      this.uploaderSchedulerTrigger = uploaderSchedulerTrigger;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StateTransition)) {
         return false;
      } else {
         StateTransition otherTransition = (StateTransition)other;
         RecordingState ownState = this.newState;
         RecordingState otherState = otherTransition.newState;
         if (!Checks.areEqual(ownState, otherState)) {
            return false;
         } else if (!Checks.areEqual(this.transitionReason, otherTransition.transitionReason)) {
            return false;
         } else {
            // The trigger is compared with ==, so two distinct trigger objects make the
            // transitions unequal even if the triggers are equal by value.
            return this.uploaderSchedulerTrigger == otherTransition.uploaderSchedulerTrigger;
         }
      }
   }

   /**
    * Every field that equals reads feeds the hash. The state's hash times 31 seeds the string hash
    * of the reason, and the trigger's hash is added to that.
    */
   @Override
   public int hashCode() {
      // A null newState hashes as 0, so an instance with a null newState can be used in a hash
      // set or as a key.
      return this.uploaderSchedulerTrigger.hashCode() + HashUtil.hashString(Objects.hashCode(this.newState) * 31, this.transitionReason);
   }

   @Override
   public String toString() {
      return "StateTransition(newState=" + this.newState + ", transitionReason=" + this.transitionReason + ", uploaderSchedulerTrigger=" + this.uploaderSchedulerTrigger + ")";
   }
}
