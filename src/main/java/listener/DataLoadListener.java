package listener;

/**
 * Told about loading and connection changes. Each screen overrides the call it cares for.
 */
public interface DataLoadListener {
    default void onLoadResult(boolean success) {
    }

    default void onLoadStateChanged(boolean loading) {
    }

    default void onDataChanged(boolean changed) {
    }

    default void onConnectionChanged(boolean connected) {
    }
}
