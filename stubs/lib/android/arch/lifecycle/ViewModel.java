/*
 * Stand-in for android.arch.lifecycle.ViewModel (lifecycle viewmodel 1.1.1, which no registry
 * serves): the base class of the support library's LoaderViewModel.
 */
package android.arch.lifecycle;

/**
 * Data kept in a ViewModelStore; onCleared runs when the store is cleared.
 */
public abstract class ViewModel {

    protected void onCleared() {
    }
}
