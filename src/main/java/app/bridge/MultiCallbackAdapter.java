/*
 * Adapts one held object to several unrelated callback interfaces. The constructor stores a target
 * and a kind, and each interface method casts the target to the type it needs, so only the method
 * that matches the stored object can run without a ClassCastException. Only then() reads kind,
 * choosing between a location task source (6) and a recaptcha wrapper (any other value). The
 * public, mutable target field is the only state the methods share.
 */
package app.bridge;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.internal.ads.zzane;
import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzcca;
import com.google.android.gms.internal.ads.zzccf;
import com.google.android.gms.internal.ads.zzfsf;
import com.google.android.gms.internal.ads.zzfsg;
import com.google.android.gms.internal.ads.zzgah;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import t6.e8_2;
import t6.j5_2;
import t6.x7_2;

public final class MultiCallbackAdapter
        implements
        e8_2,
        androidx.activity.result.ActivityResultCallback,
        zzgah,
        f4.b_2,
        x5.o_2,
        Continuation,
        zzfsg,
        zzane {

    // Selects which wrapped callback then() runs.
    public final int kind;
    /**
     * Public and non-final, so callers can swap it after construction; each method casts it on
     * every call rather than keeping a typed copy.
     */
    public Object target;

    /**
     * Stores both values as given, with no checks that the object matches the callback this kind
     * selects.
     */
    public MultiCallbackAdapter(Object object, int kind) {
        this.target = object;
        this.kind = kind;
    }

    @Override
    public final void a(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty is true for both null and "", so a missing app id drops the event; it
        // is logged with the event name only when the target's logger t is set. Otherwise an e5.q
        // holding this adapter and all three arguments is handed to the target's zzl().m.
        if (TextUtils.isEmpty(str)) {
            j5_2 diagnosticsLogger = ((x7_2) this.target).t;
            if (diagnosticsLogger != null) {
                diagnosticsLogger.zzj().f.d("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        ((x7_2) this.target).zzl().m(new e5.q(this, str, str2, bundle));
    }


    /**
     * Sets kind 11 with an empty insertion-ordered LinkedHashSet as the target.
     */
    public MultiCallbackAdapter() {
        this.kind = 11;
        this.target = new LinkedHashSet<>();
    }
    /**
     * Sets kind 7 and keeps the given delegate as the target.
     */
    public MultiCallbackAdapter(i6.b_2 delegate) {
        this.kind = 7;
        y5.q.i(delegate);
        this.target = delegate;
    }

    // Sends the telemetry record to the bound service in a binder transaction.
    @Override
    public final void accept(Object obj, Object obj2) {
        y5.t_2 data = (y5.t_2) this.target;
        y5.b_2 client = (a6.d_2) obj;
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        w5.a_2<y5.u_2> api = a6.c_2.a;
        zaa service = (a6.a_2) client.getService();
        // The parcel comes from the service itself and is written with the telemetry record before
        // transaction code 1 is sent.
        Parcel parcel = service.zaa();
        zac.zac(parcel, data);
        service.zad(1, parcel);
        // The task source completes with null as soon as zad returns; no reply parcel is read
        // here.
        source.setResult(null);
    }



    /**
     * setEnabled declares no checked exceptions, so the RemoteException from j is rethrown wrapped
     * in y1.c_2, which must therefore be unchecked.
     */
    public final void setEnabled(boolean enabled) {
        try {
            ((q6.e_2) this.target).j(enabled);
        } catch (RemoteException e) {
            throw new y1.c_2(e);
        }
    }

    @Override
    public final o8.b_2 zza() {
        e5.b_2 loader = (e5.b_2) this.target;
        // Passes the loader's own field b and the format string "BANNER", leaving the other three
        // arguments null, then returns zzc() of the result.
        return loader.K0(loader.b, null, "BANNER", null, null).zzc();
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 6:
                // trySetResult and trySetException do nothing if the source is already complete,
                // so a late or repeated callback cannot throw.
                TaskCompletionSource tsc =
                        (TaskCompletionSource) this.target;
                if (task.isSuccessful()) {
                    tsc.trySetResult((Location) task.getResult());
                } else {
                    Exception exc = task.getException();
                    y5.q.i(exc);
                    tsc.trySetException(exc);
                }
                // Kind 6 returns null because the outcome travels through the task source, not
                // through the continuation's result.
                return null;
            default:
                String token;
                y8.a0 wrapper = (y8.a0) this.target;
                // A failed token task does not fail the call: it logs the error and substitutes
                // "NO_RECAPTCHA". For example, a task that failed with "timeout" logs that
                // message, and wrapper.b then receives "NO_RECAPTCHA" instead of a token.
                if (!task.isSuccessful()) {
                    Exception exc2 = task.getException();
                    y5.q.i(exc2);
                    Log.e("RecaptchaCallWrapper",
                            "Failed to get Recaptcha token, error - "
                                    + exc2.getMessage() +
                                    "\n\n Failing open with a fake token.");
                    token = "NO_RECAPTCHA";
                } else {
                    token = (String) task.getResult();
                }
                return wrapper.b(token);
        }
    }

    @Override
    public final void zza(zzfsf zzfsfVar) {
        x4.r_2 handler = (x4.r_2) this.target;
        // The event's zzb value replaces handler.a only when it is non-empty and the zzkD flag
        // reads false; otherwise the earlier value stays.
        if (!TextUtils.isEmpty(zzfsfVar.zzb()) &&
                !((Boolean) w4.r_2.d.c.zza(zzbdc.zzkD)).booleanValue()) {
            handler.a = zzfsfVar.zzb();
        }
        // Codes 8152, 8153 and 8155 become named overlay events, 8157 resets the handler's a, b
        // and e fields, 8160 to 8162 report a failure, and any other code is ignored.
        switch (zzfsfVar.zza()) {
            case 8152:
                handler.a("onLMDOverlayOpened");
                return;
            case 8153:
                handler.a("onLMDOverlayClicked");
                return;
            case 8155:
                handler.a("onLMDOverlayClose");
                return;
            case 8157:
                handler.a = null;
                handler.b = null;
                handler.e = false;
                return;
            default:
                return;
            case 8160:
            case 8161:
            case 8162:
                // The error map holds the numeric code as text, so 8161 becomes {"error": "8161"},
                // and it is posted on the zzcca.zze executor rather than run on the calling
                // thread.
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(zzfsfVar.zza()));
                zzcca.zze.execute(new x4.q(handler, "onLMDOverlayFailedToOpen", hashMap, 0));
        }
    }

    @Override
    public final void zza(zzanj zzanjVar) {
        ((zzccf) this.target).zzd(zzanjVar);
    }

    // Builds the scheduling delays per priority; VERY_LOW also waits for the device to be idle.
    @Override
    public final Object get() {
        // The clock comes from the wrapped provider's get() on every call, so each call builds a
        // new map and config.
        m4.a_2 clock = (m4.a_2) ((qb.a_2) this.target).get();
        HashMap hashMap = new HashMap();
        a4.e_2 defaultPriority = a4.e_2.DEFAULT;
        j4.c_2.a_2 defaultConfig = new j4.c_2.a_2();
        Set<j4.f.b_2> emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultConfig.c = emptySet;
            // DEFAULT gets a = 30000 and b = 86400000; HIGHEST below uses 1000 and 86400000, and
            // VERY_LOW uses 86400000 for both.
            defaultConfig.a = 30000L;
            defaultConfig.b = 86400000L;
            hashMap.put(defaultPriority, defaultConfig.a());
            a4.e_2 highestPriority = a4.e_2.HIGHEST;
            j4.c_2.a_2 highestConfig = new j4.c_2.a_2();
            Set<j4.f.b_2> emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestConfig.c = emptySet2;
                highestConfig.a = 1000L;
                highestConfig.b = 86400000L;
                hashMap.put(highestPriority, highestConfig.a());
                a4.e_2 veryLowPriority = a4.e_2.VERY_LOW;
                j4.c_2.a_2 veryLowConfig = new j4.c_2.a_2();
                Set<j4.f.b_2> emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowConfig.c = emptySet3;
                    veryLowConfig.a = 86400000L;
                    veryLowConfig.b = 86400000L;
                    j4.f.b_2[] idleFlags = {j4.f.b_2.DEVICE_IDLE};
                    // Replaces the empty flag set set just above with an unmodifiable set holding
                    // only DEVICE_IDLE, so VERY_LOW alone carries a flag.
                    Set idleOnly = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
                    if (idleOnly == null) {
                        throw new NullPointerException("Null flags");
                    }
                    veryLowConfig.c = idleOnly;
                    hashMap.put(veryLowPriority, veryLowConfig.a());
                    if (clock == null) {
                        throw new NullPointerException("missing required property: clock");
                    } else if (hashMap.keySet().size() < a4.e_2.values().length) {
                        throw new IllegalStateException("Not all priorities have been configured");
                    } else {
                        new HashMap();
                        return new j4.b_2(clock, hashMap);
                    }
                } else {
                    throw new NullPointerException("Null flags");
                }
            } else {
                throw new NullPointerException("Null flags");
            }
        } else {
            throw new NullPointerException("Null flags");
        }
    }


    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivity proxyBillingActivity = (ProxyBillingActivity) this.target;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        Intent intent = result.b;
        // The billing response code is read from the result intent, which may be null, and passed
        // on to the activity's receiver with the intent's extras, if both are present.
        int responseCode = zzb.zzc(intent, "ProxyBillingActivity");
        ResultReceiver resultReceiver = proxyBillingActivity.d;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }

        int resultCode = result.a;
        // Logs unless the activity result is RESULT_OK (-1) and the billing response code is 0;
        // for example, a cancelled dialog (0) with code 0 is logged.
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk("ProxyBillingActivity", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // The proxy activity finishes on every result, whether or not a receiver was set or the
        // result was logged.
        proxyBillingActivity.finish();
    }
}
