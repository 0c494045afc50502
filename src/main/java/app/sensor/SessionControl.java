/*
 * Offers a suspending flush plus a getter and a setter for an active flag.
 */
package app.sensor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionControl {
    Object flush(Continuation<? super Unit> continuation);

    boolean isActive();

    void setActive(boolean active);
}
