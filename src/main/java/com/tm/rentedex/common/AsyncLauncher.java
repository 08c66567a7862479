package com.tm.rentedex.common;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.B0_2;
import kotlinx.coroutines.B_2;
import kotlinx.coroutines.C0_2;
import kotlinx.coroutines.C_2;
import kotlinx.coroutines.E_2;
import kotlinx.coroutines.P;

public final class AsyncLauncher {
    public static B0_2 scope = null;

    public static final AsyncLauncher instance = new AsyncLauncher();
    /**
     * Built once at class load; nothing here cancels it.
     */
    public static final A6.d_2 coroutineScope;

    static {
        C0_2 job = new C0_2();
        // Ensures the dispatcher holder is initialized.
        C6.e_2 dispatcher = P.a;
        coroutineScope = C_2.a(kotlin.coroutines.j_2.b(job, C6.d_2.v));
    }

    /**
     * Returns at once. The coroutine runs in the caller's scope and receives onSuccess and
     * onFailure.
     */
    public static void launch(B_2 scope, Function1 onSuccess, Function1 onFailure) {
        E_2.f(scope, null, new NeededThenFetchCoroutine(onSuccess, onFailure, null), 3);
    }
}
