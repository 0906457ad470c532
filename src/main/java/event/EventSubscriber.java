/*
 * Receives the events that EventBus delivers for the type it registered.
 */
package event;

public interface EventSubscriber<T> {
    void onEvent(Event<T> event);
}
