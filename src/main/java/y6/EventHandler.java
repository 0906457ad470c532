package y6;

/** A permission request held back to show its reason first; proceed() asks for it. */
public interface EventHandler {
    void proceed();
}
