/*
 * Stand-in for android.arch.lifecycle.MutableLiveData (lifecycle livedata 1.1.1, which no registry
 * serves): the base of LoaderManagerImpl.LoaderInfo and of Fragment's view-owner LiveData.
 */
package android.arch.lifecycle;

/**
 * A LiveData whose value anyone may set.
 */
public class MutableLiveData<T> extends LiveData<T> {

    /**
     * postValue stays protected in this stub; the library makes it public.
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
