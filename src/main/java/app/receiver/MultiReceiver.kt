/*
 * Routes each broadcast to one handler chosen by the kind fixed at construction, casting the
 * shared _target to the type that handler expects. Kinds 0 to 7 cover install-state updates, a
 * refresh call, network classification, audio and work-constraint handlers, measurement trigger
 * notices and a connectivity check; any other kind handles retrieved SMS codes. The kind never
 * changes, so a target of the wrong type fails with a ClassCastException on the first broadcast.
 * Only kind 7 clears _target, and only after unregistering itself.
 */
package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BaseBundle
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.media3.common.util.A_2
import androidx.media3.common.util.C_2
import androidx.media3.common.util.T_2
import app.audio.Config
import app.listener.ListenerRegistry
import app.refresh.Refreshable
import app.sms.SmsClient
import com.bumptech.glide.manager.v_2
import com.bumptech.glide.manager.x_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.P4_2
import com.google.android.gms.measurement.internal.L1_2
import com.google.android.gms.measurement.internal.U0_2
import com.google.android.gms.measurement.internal.V_2
import com.google.android.gms.measurement.internal.n0_2
import com.google.android.gms.measurement.internal.q0_2
import com.google.android.play.core.install.zza
import com.google.firebase.messaging.FirebaseMessaging
import java.util.HashSet
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

@Suppress("DEPRECATION")
class MultiReceiver(kind: Int, target: Any?) : BroadcastReceiver() {

    /**
     * Selects the branch of onReceive: values 0 to 7 each have their own branch, and every other
     * value falls through to the SMS branch.
     */
    @JvmField
    val _kind = kind

    /**
     * Every branch casts this to its own expected type. It is mutable so that kind 7 can drop the
     * reference once it has unregistered.
     */
    @JvmField
    var _target: Any? = target

    /**
     * The no-argument form gives kind 7 with no target, so onReceive ignores broadcasts until
     * _target is assigned.
     */
    constructor() : this(kind = 7, target = null)
    constructor(target: q0_2) : this(kind = 6, target = target)

    fun register() {
        if (!Log.isLoggable("FirebaseMessaging", Log.DEBUG) &&
            (Build.VERSION_CODES.M == Build.VERSION.SDK_INT))
            Log.isLoggable("FirebaseMessaging", Log.DEBUG)
        // Listens for connectivity changes, which kind 7 handles. _target must be a U0_2 whose w
        // is a FirebaseMessaging, or these casts throw.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ((_target as U0_2).w as FirebaseMessaging).c.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        when (_kind) {
            0 -> {
                val r = _target as ListenerRegistry
                // Only broadcasts naming this app's own package are turned into a state update.
                // Others are just logged. A null intent throws here.
                if (context.packageName != intent!!.getStringExtra("package.name")) {
                    r.logger.log("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name"))
                } else {
                    r.logger.log("List of extras in received intent:")
                    intent.extras!!.keySet().forEach { key: String ->
                        r.logger.log("Key: %s; value: %s", key, intent.extras!![key])
                    }
                    r.logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    r.logger.log("Key: %s; value: %s", "install.status", intent.getIntExtra("install.status", 0))
                    r.logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0, 0L or null, so an intent without install.status
                    // yields a state whose status is 0.
                    val state: zza = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0L),
                        intent.getLongExtra("total.bytes.to.download", 0L),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name"))
                    r.logger.log("ListenerRegistryBroadcastReceiver.onReceive: %s", state)
                    synchronized(r) {
                        // Listeners are notified from a HashSet copy, so a listener that changes
                        // r.listeners during its callback does not disturb the loop.
                        HashSet(r.listeners).forEach { it.onStateUpdate(state) }
                    }
                }
            }
            1 -> {
                (_target as Refreshable).refresh()
            }
            2 -> {
                // Maps the connection to a code: 0 if there is no manager or on a
                // SecurityException, 1 if disconnected, 2 for Wi-Fi, 5 for WiMAX, 7 for Ethernet,
                // 8 for other types. Mobile connections use the subtype: for example, EDGE gives
                // 3, HSPA gives 4 and LTE gives 5.
                val manager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val kind: Int = if (null == manager) 0 else try {
                    val info: NetworkInfo? = manager.activeNetworkInfo
                    if (null == info || !info.isConnected) 1 else when (info.type) {
                        ConnectivityManager.TYPE_WIFI -> 2
                        ConnectivityManager.TYPE_WIMAX -> 5
                        ConnectivityManager.TYPE_ETHERNET -> 7
                        ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> when (info.subtype) {
                            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE -> 3
                            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
                            TelephonyManager.NETWORK_TYPE_LTE -> 5
                            TelephonyManager.NETWORK_TYPE_IWLAN -> 2
                            // NR counts as 9 only when T_2.a is at least 29, and otherwise as 0.
                            // Unlisted mobile subtypes give 6.
                            TelephonyManager.NETWORK_TYPE_NR -> if (T_2.a >= 29) 9 else 0
                            else -> 6
                        }
                        else -> 8
                    }
                } catch (e: SecurityException) {
                    0
                }
                val sdkInt: Int = T_2.a
                val observer = _target as C_2
                // Only code 5 with sdkInt of 31 or more takes the callback path. Every other
                // combination hands its code to C_2.a directly.
                if (sdkInt >= 31 && kind == 5) {
                    // LTE may be reported as 5G NSA; the display info callback decides
                    try {
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val callback = A_2(observer)
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        // If the telephony calls throw a RuntimeException, the plain LTE code 5 is
                        // passed on instead.
                        C_2.a(5, observer)
                    }
                } else {
                    C_2.a(kind, observer)
                }
            }
            3 -> {
                // Android replays the last sticky intent as soon as a receiver registers. That
                // replay is skipped so only fresh broadcasts reach the audio receiver.
                if (isInitialStickyBroadcast.not()) {
                    val receiver = _target as androidx.media3.exoplayer.audio.f_2
                    receiver.a(androidx.media3.exoplayer.audio.b_2.b(context, intent,
                        receiver.j as androidx.media3.common.f_2, receiver.i as Config))
                }
            }
            // The intent is forwarded unchanged. A null intent throws at the non-null assertion.
            4 -> {
                (_target as androidx.work.impl.constraints.trackers.d_2).f(intent!!)
            }
            5 -> {
                (_target as x_2).run {
                    x_2.g.execute(v_2(this, 2))
                }
            }
            6 -> {
                (_target as q0_2).run rcv@{
                    // A null intent or action is logged and ends handling. Each logger is passed
                    // to q0_2.e before use.
                    if (null == intent) {
                        val log: V_2 = i
                        q0_2.e(log)
                        log.i.d("App receiver called with null intent")
                        return@rcv
                    }
                    val action: String? = intent.action
                    if (null == action) {
                        val log: V_2 = i
                        q0_2.e(log)
                        log.i.d("App receiver called with null action")
                        return@rcv
                    }
                    // Trigger notices return here whether or not the flag check passes. Only the
                    // flag-enabled path logs and schedules an L1_2(3) task that holds this q0_2.
                    if ("com.google.android.gms.measurement.TRIGGERS_AVAILABLE" == action) {
                        P4_2.a()
                        if (g.s(null, com.google.android.gms.measurement.internal.C_2.I0)) {
                            val log: V_2 = i
                            q0_2.e(log)
                            log.n.d("App receiver notified triggers are available")
                            val scheduler: n0_2 = j
                            q0_2.e(scheduler)
                            val task = L1_2(3)
                            task.e = this
                            scheduler.q(task)
                        }
                        return@rcv
                    }
                    // Any action other than the trigger notice reaches this log line.
                    val log: V_2 = i
                    q0_2.e(log)
                    log.i.d("App receiver called with unknown action")
                }
            }
            7 -> {
                (_target as U0_2?)?.let {
                    // Nothing happens until it.a() returns true, so the receiver stays registered
                    // across connectivity changes until then.
                    if (it.a()) {
                        it.run firebaseMessaging@{
                            if (!Log.isLoggable("FirebaseMessaging", Log.DEBUG) &&
                                (Build.VERSION_CODES.M == Build.VERSION.SDK_INT))
                                Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                            // Calls FirebaseMessaging.b with 0L and unregisters this receiver,
                            // which register() attached.
                            FirebaseMessaging.b(this, 0L)
                            (w as FirebaseMessaging).c.unregisterReceiver(this@MultiReceiver)
                        }
                        // Clearing the target makes any later broadcast to this instance a no-op.
                        _target = null
                    }
                }
            }
            else -> {
                // Only the SMS-retrieved action with extras and a Status is handled. Anything else
                // is ignored silently.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent?.action) {
                    val extras: BaseBundle? = intent?.extras
                    if (null != extras) {
                        val status: Status? = extras["com.google.android.gms.auth.api.phone.EXTRA_STATUS"] as? Status
                        if (null != status) {
                            val client = _target as okhttp3.g_2
                            // A non-zero status code calls client.b() and extracts nothing.
                            if (status.c != 0) {
                                client.b()
                            } else {
                                // A missing message becomes an empty string, so neither pattern
                                // finds a code.
                                val sms: String = extras
                                    .getString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: ""
                                val token: Regex = SmsClient.codePattern
                                // The expected code length comes from client.c. Zero or a negative
                                // value accepts a code of any length.
                                val size: Int = ((client.c as Function0<*>).invoke() as Number).toInt()
                                // the length check applies to whichever pattern matched first
                                val data: String? = (SmsClient.codePattern.find(sms)?.groupValues?.get(1)
                                    ?: SmsClient.fallbackCodePattern.find(sms)?.groupValues?.get(1))
                                    ?.takeIf { size <= 0 || it.length == size }
                                // Example: with size 6, if codePattern captures "12345", its
                                // length 5 fails the check, data stays null and the fallback
                                // pattern is never tried. A six-digit capture instead calls
                                // client.b() and then passes the code to client.d.
                                if (null != data) {
                                    client.b()
                                    @Suppress("UNCHECKED_CAST")
                                    (client.d as Function1<String, *>).invoke(data)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
