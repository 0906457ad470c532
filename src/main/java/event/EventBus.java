/*
 * A bus for the whole process. register pairs a subscriber with a class; post delivers a value to
 * each pair whose class accepts it, moving to the main thread first; unregister drops every pair
 * of that subscriber.
 */
package event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: a posted value goes to every subscriber registered for its class, on the
 * main thread.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final List<Object[]> subscriptions = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** The subscriber must be an EventSubscriber of the type. */
    public synchronized void register(Object subscriber, Class<?> type) {
        subscriptions.add(new Object[]{subscriber, type});
    }

    public synchronized void unregister(Object subscriber) {
        // Walking backwards lets remove(i) run without skipping the entry that slides into place
        // i.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i)[0] == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(final Object value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    post(value);
                }
            });
            return;
        }
        List<Object[]> targets;
        synchronized (this) {
            // The copy lets a subscriber register or unregister during delivery without disturbing
            // this loop.
            targets = new ArrayList<>(subscriptions);
        }
        for (Object[] s : targets) {
            // isInstance also matches subclasses; a subscriber registered twice gets the value
            // twice.
            if (((Class<?>) s[1]).isInstance(value)) {
                ((EventSubscriber<Object>) s[0]).onEvent(new Event<Object>(value));
            }
        }
    }
}
