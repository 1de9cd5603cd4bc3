/*
 * Stand-in for android.arch.lifecycle.LiveData (lifecycle livedata 1.1.1, which no registry
 * serves): the observable value the support library's LoaderManagerImpl delivers loader results
 * through.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands each new one to its observers while their owner is at least STARTED.
 * An observer that becomes active gets the value it has not seen yet; an observer whose owner is
 * destroyed is removed.
 */
public abstract class LiveData<T> {

    private final Map<Observer<? super T>, ObserverWrapper> mObservers = new LinkedHashMap<>();
    private T mData;
    private int mVersion = -1;
    private int mActiveCount;

    /**
     * A repeated observer is ignored here even under another owner, where the library throws;
     * there is no main-thread check either.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED
                || mObservers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        mObservers.put(observer, wrapper);
        // The lifecycle calls back at once with the owner's current state.
        owner.getLifecycle().addObserver(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = mObservers.remove(observer);
        if (wrapper == null) {
            return;
        }
        wrapper.mOwner.getLifecycle().removeObserver(wrapper);
        wrapper.activeStateChanged(false);
    }

    /**
     * Sets the value later, on the main thread.
     */
    protected void postValue(final T value) {
        // Each post sets its own value, unlike the library, which keeps only the latest value
        // still pending.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    protected void setValue(T value) {
        mVersion++;
        mData = value;
        for (ObserverWrapper wrapper : new ArrayList<>(mObservers.values())) {
            if (mObservers.get(wrapper.mObserver) == wrapper) {
                considerNotify(wrapper);
            }
        }
    }

    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    /**
     * Called when the number of active observers goes from 0 to 1.
     */
    protected void onActive() {
    }

    /**
     * Called when the number of active observers goes from 1 to 0.
     */
    protected void onInactive() {
    }

    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.mActive || wrapper.mLastVersion >= mVersion) {
            return;
        }
        wrapper.mLastVersion = mVersion;
        wrapper.mObserver.onChanged(mData);
    }

    private class ObserverWrapper implements GenericLifecycleObserver {
        final LifecycleOwner mOwner;
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            mOwner = owner;
            mObserver = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (mOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            activeStateChanged(mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        }

        void activeStateChanged(boolean active) {
            if (active == mActive) {
                return;
            }
            mActive = active;
            mActiveCount += active ? 1 : -1;
            if (active && mActiveCount == 1) {
                onActive();
            }
            if (!active && mActiveCount == 0) {
                onInactive();
            }
            if (active) {
                considerNotify(this);
            }
        }
    }
}
