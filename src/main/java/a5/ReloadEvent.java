package a5;

/** Posted on the event bus when the course list must be loaded again. */
public class ReloadEvent {
}
