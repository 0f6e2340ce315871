/*
 * Keeps one process-wide preferences data store for the app, shared by WorkerPrefs and its edit
 * actions. The static initialiser builds the delegate once, with its migration producer and a
 * coroutine scope made from a dispatcher and a fresh job. getDataStore creates the store on first
 * use and returns that same instance on every later call.
 */
package app.worker2;

import androidx.datastore.core.DataMigrationInitializer;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.handlers.ReThrowCorruptionHandler;
import androidx.datastore.core.okio.OkioStorage;
import androidx.datastore.core.okio.OkioStorageKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import androidx.datastore.preferences.core.PreferenceDataStore;
import androidx.datastore.preferences.core.PreferencesSerializer;

import android.content.Context;

import cz.marekl.letterman.smsworker.App;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okio.FileSystem;
import okio.Path;

public abstract class DataStoreHolder {
    public static final KProperty[] $$delegatedProperties;
    public static final PreferenceDataStoreSingletonDelegate holder;

    static {
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(DataStoreHolder.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        Reflection.property1(dataStoreProperty);
        $$delegatedProperties = new KProperty[]{dataStoreProperty};
        Function1 produceMigrations = context -> CollectionsKt.emptyList();
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        holder = new PreferenceDataStoreSingletonDelegate(produceMigrations, scope);
    }

    // Creates the preferences data store once, under the delegate's lock.
    public static final DataStore getDataStore(App $this$dataStore) {
        PreferenceDataStoreSingletonDelegate delegate = holder;
        KProperty property = $$delegatedProperties[0];
        Intrinsics.checkNotNullParameter(property, "property");
        DataStore instance = delegate.INSTANCE;
        // Double-checked: the field is read without the lock first and read again under it, so two
        // threads that both saw null cannot each build a store.
        if (instance == null) {
            synchronized (delegate.lock) {
                if (delegate.INSTANCE == null) {
                    // The store is built from the application context, and the migrations are
                    // produced once from it and passed in as the store's only initializer.
                    Context applicationContext = $this$dataStore.getApplicationContext();
                    Function1 produceMigrations = delegate.produceMigrations;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List migrations = (List) produceMigrations.invoke(applicationContext);
                    CoroutineScope scope = delegate.scope;
                    Function0<File> produceFile = () -> new File(applicationContext.getFilesDir(), "datastore/settings.preferences_pb");
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    OkioStorage storage = new OkioStorage(FileSystem.SYSTEM, PreferencesSerializer.INSTANCE, (path, fileSystem) -> OkioStorageKt.createSingleProcessCoordinator((Path) path), () -> Path.get(produceFile.invoke().getAbsoluteFile()));
                    ReThrowCorruptionHandler handler = new ReThrowCorruptionHandler();
                    List initializers = CollectionsKt.listOf(DataMigrationInitializer.Companion.getInitializer(migrations));
                    DataStoreImpl dataStore = new DataStoreImpl(storage, initializers, handler, scope.getCoroutineContext(), null);
                    PreferenceDataStore wrapped = new PreferenceDataStore(dataStore);
                    delegate.INSTANCE = new PreferenceDataStore(wrapped);
                }
                instance = delegate.INSTANCE;
                Intrinsics.checkNotNull(instance);
            }
        }
        return instance;
    }
}
