/*
 * Callback contract: implementations receive sdk Event objects through onEvent.
 */
package app.sensor;

import sdk.Event;

public interface EventListener {

    void onEvent(Event event);
}
