/*
 * Holds a process-wide coroutine scope on the IO dispatcher with a supervisor job, so one failed
 * child does not cancel the others. That scope runs a single reference-data preload that all
 * callers share. launch instead uses a scope the caller supplies and runs NeededThenFetchCoroutine
 * with success and failure callbacks.
 */
package com.tm.rentedex.common;

import android.content.Context;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class AsyncLauncher {
    /**
     * Despite its name, this holds the preload's Deferred, and it is read and written only under
     * the class lock in getOrStartReferenceData.
     */
    public static Job scope = null;

    public static final AsyncLauncher instance = new AsyncLauncher();
    public static final CoroutineScope coroutineScope;

    static {
        Job job = SupervisorKt.SupervisorJob(null);
        // Ensures the dispatcher holder is initialized.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        coroutineScope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    public static void launch(CoroutineScope scope, Function onSuccess, Function onFailure) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> NeededThenFetchCoroutineKt.NeededThenFetchCoroutine((Function1) onSuccess, (Function1) onFailure, cont));
    }

    /**
     * The reference-data preload (PreloadAllJob): started by the first call, in coroutineScope,
     * and shared by later ones. It completes when every list has been checked and, where needed,
     * fetched.
     */
    public static synchronized Deferred<Unit> getOrStartReferenceData(Context context) {
        // A failed or cancelled preload reports isCancelled and is started again, while a
        // completed one is returned as it is, so later calls do not fetch again.
        if (scope == null || scope.isCancelled()) {
            // The job is handed the application context so that the long-lived work holds no
            // Activity.
            Context app = context.getApplicationContext();
            scope = BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, cont) -> new PreloadAllJob(app).preloadAll(s, cont));
        }
        return (Deferred<Unit>) scope;
    }
}
