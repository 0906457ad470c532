package event;

/** What the bus carries: one value of the type its subscribers registered for. */
public class Event<T> {
    private final T data;

    public Event(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
