/*
 * Stand-in for the delegate that preferencesDataStore(...) builds in androidx.datastore:datastore-preferences
 * (an AAR, not served as a jar). It holds what DataStoreHolder reads: the migrations producer, the scope the
 * store runs in, the lock, and the one store that DataStoreHolder creates under that lock.
 */
package androidx.datastore.preferences;

import androidx.datastore.core.DataStore;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PreferenceDataStoreSingletonDelegate {
    public final Function1 produceMigrations;
    public final CoroutineScope scope;
    public final Object lock = new Object();
    public volatile DataStore INSTANCE;

    public PreferenceDataStoreSingletonDelegate(Function1 produceMigrations, CoroutineScope scope) {
        this.produceMigrations = produceMigrations;
        this.scope = scope;
    }
}
