/*
 * Stand-in for android.arch.lifecycle.ViewModelProvider (lifecycle viewmodel 1.1.1, which no
 * registry serves): LoaderManagerImpl gets its LoaderViewModel through it.
 */
package android.arch.lifecycle;

/**
 * Returns the ViewModel of a class from the store, creating it with the factory the first time.
 */
public class ViewModelProvider {

    public interface Factory {

        <T extends ViewModel> T create(Class<T> modelClass);
    }

    private final ViewModelStore mViewModelStore;
    private final Factory mFactory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        mViewModelStore = store;
        mFactory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        // The library prefixes the key and rejects anonymous classes.
        String key = modelClass.getName();
        ViewModel viewModel = mViewModelStore.get(key);
        if (modelClass.isInstance(viewModel)) {
            return (T) viewModel;
        }
        viewModel = mFactory.create(modelClass);
        mViewModelStore.put(key, viewModel);
        return (T) viewModel;
    }
}
