// Stand-in for the data-binding runtime's PropertyChangeRegistry (databinding-runtime is not
// served here): the callback list of a BaseObservable, on databinding-common's CallbackRegistry.
package androidx.databinding;

public class PropertyChangeRegistry
        extends CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {

    public PropertyChangeRegistry() {
        super(new NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender,
                                         int propertyId, Void unused) {
                callback.onPropertyChanged(sender, propertyId);
            }
        });
    }
}
