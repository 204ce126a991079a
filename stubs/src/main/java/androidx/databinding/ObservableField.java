// Stand-in for the data-binding runtime's ObservableField (databinding-runtime is not served): one
// value that reports each change to its observers as a change of the whole object (property id 0),
// which is what the bindings' onFieldChange handlers wait for.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /**
     * Stores the value and notifies the observers, unless it is the very same value.
     */
    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyPropertyChanged(0);
        }
    }
}
