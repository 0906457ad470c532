// Stands in for the jmvp MVP framework's presenter interface (no registry serves it).
package jmvp.mvp;

public interface IPresent<V> {
    void attachV(V view);

    void detachV();
}
