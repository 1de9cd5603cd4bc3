/*
 * Stand-in for android.arch.lifecycle.Observer (lifecycle livedata 1.1.1, which no registry
 * serves): the callback the support library's LoaderManagerImpl registers on a LiveData.
 */
package android.arch.lifecycle;

/**
 * Receives each new value of a LiveData while its owner is active.
 */
public interface Observer<T> {

    void onChanged(T t);
}
