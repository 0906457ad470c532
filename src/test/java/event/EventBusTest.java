/*
 * Checks that the EventBus from getInstance hands a posted object only to subscribers registered
 * for that object's class. A post made on a worker thread reaches its subscriber only after the
 * main looper runs. A subscriber that has unregistered gets nothing more.
 */
package event;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import a5.ReloadEvent;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    /**
     * Keeps each payload it receives, in order, so the test can count deliveries per subscriber.
     */
    static class Recorder<T> implements EventSubscriber<T> {
        final List<T> got = new ArrayList<>();

        @Override
        public void onEvent(Event<T> event) {
            got.add(event.getData());
        }
    }

    @Test
    public void aPostReachesTheSubscribersOfItsTypeUntilTheyUnregister() throws Exception {
        Recorder<Boolean> share = new Recorder<>();
        Recorder<ReloadEvent> reload = new Recorder<>();
        EventBus bus = EventBus.getInstance();
        bus.register(share, Boolean.class);
        bus.register(reload, ReloadEvent.class);

        // Only the Boolean recorder counts this post; the ReloadEvent recorder stays at 0.
        bus.post(true);
        assertEquals(1, share.got.size());
        assertEquals(0, reload.got.size());

        Thread worker = new Thread(() -> bus.post(new ReloadEvent()));
        worker.start();
        // join makes the post finish before the check. The count of 0 that follows therefore shows
        // that delivery waits on the main looper, and idleMainLooper then runs the queued
        // delivery.
        worker.join();
        assertEquals(0, reload.got.size());
        ShadowLooper.idleMainLooper();
        assertEquals(1, reload.got.size());

        bus.unregister(share);
        bus.unregister(reload);
        // share still holds 1 after this post, so the unregistered recorder got nothing.
        bus.post(false);
        assertEquals(1, share.got.size());
    }
}
