/*
 * Stand-in for android.arch.lifecycle.ViewModelStore (lifecycle viewmodel 1.1.1, which no registry
 * serves): the ViewModels of one activity or fragment, by key.
 */
package android.arch.lifecycle;

import java.util.HashMap;

/**
 * Holds ViewModels by key; clear() tells each of them it is no longer used.
 */
public class ViewModelStore {

    private final HashMap<String, ViewModel> mMap = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel old = mMap.put(key, viewModel);
        if (old != null) {
            old.onCleared();
        }
    }

    final ViewModel get(String key) {
        return mMap.get(key);
    }

    public final void clear() {
        for (ViewModel viewModel : mMap.values()) {
            viewModel.onCleared();
        }
        mMap.clear();
    }
}
