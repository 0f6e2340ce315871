/*
 * Keeps one process-wide preferences data store for the app, shared by WorkerPrefs and its edit
 * actions. The static initialiser builds the delegate once, with its migration producer and a
 * coroutine scope made from a dispatcher and a fresh job. getDataStore creates the store on first
 * use and returns that same instance on every later call.
 */
package app.worker2;

import B0.F_2;

import C0.H_2;

import F2.Intrinsics;
import F2.v_2;

import P2.B_2;
import P2.I_2;
import P2.r0_2;
import P2.z_2;

import Z0.M_2;

import android.content.Context;

import cz.marekl.letterman.smsworker.App;

import java.util.List;

public abstract class DataStoreHolder {
    public static final L2.e_2[] $$delegatedProperties;
    public static final c1.b_2 holder;

    static {
        F2.o_2 dataStoreProperty = new F2.o_2(DataStoreHolder.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        v_2.a.getClass();
        $$delegatedProperties = new L2.e_2[]{dataStoreProperty};
        c1.a_2 produceMigrations = c1.a_2.e;
        W2.e_2 ioDispatcher = I_2.a;
        W2.d_2 dispatcher = W2.d_2.f;
        r0_2 job = B_2.c();
        dispatcher.getClass();
        U2.c_2 scope = B_2.a(a.a_2.C(dispatcher, job));
        holder = new c1.b_2(produceMigrations, scope);
    }

    // Creates the preferences data store once, under the delegate's lock.
    public static final H_2 getDataStore(App $this$dataStore) {
        c1.b_2 delegate = holder;
        L2.e_2 property = $$delegatedProperties[0];
        delegate.getClass();
        Intrinsics.checkNotNullParameter(property, "property");
        H_2 instance = delegate.d;
        // Double-checked: the field is read without the lock first and read again under it, so two
        // threads that both saw null cannot each build a store.
        if (instance == null) {
            synchronized (delegate.c) {
                if (delegate.d == null) {
                    // The store is built from the application context, and the migrations are
                    // produced once from it and passed in as the store's only initializer.
                    Context applicationContext = $this$dataStore.getApplicationContext();
                    E2.Function1 produceMigrations = delegate.a;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    List migrations = (List) produceMigrations.invoke(applicationContext);
                    z_2 scope = delegate.b;
                    A1.a_2 produceFile = new A1.a_2(applicationContext, 5, delegate);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    b1.f_2 storage = new b1.f_2(u3.n_2.a, new C0.o_2(13, produceFile));
                    F_2 handler = new F_2(8);
                    List initializers = H2.a_2.a0(new Z0.d_2(migrations, null));
                    M_2 dataStore = new M_2(storage, initializers, handler, scope);
                    H_2 wrapped = new H_2(dataStore);
                    delegate.d = new H_2(wrapped);
                }
                instance = delegate.d;
                Intrinsics.checkNotNull(instance);
            }
        }
        return instance;
    }
}
