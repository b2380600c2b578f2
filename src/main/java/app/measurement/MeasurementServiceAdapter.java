/*
 * Implements MeasurementApi by delegating every method to one e1_2 instance held in a final field.
 * Setters and logging build a small task object holding the service and the call's arguments, pass
 * it to service.f and return without a result. The four string getters instead create a q0_2
 * holder, pass it inside an l1_2 task to service.f, then read it back through e0 and convert it
 * with f0 to a String. The remaining getters return service.b, d, e or a directly.
 */
package app.measurement;

import android.os.Bundle;

import analytics.MeasurementApi;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.q1_2;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceAdapter implements MeasurementApi
{
    public final e1_2 service;

    public MeasurementServiceAdapter(e1_2 service)
    {
        this.service = service;
    }

    @Override
    public final void setUserId(String id)
    {
        e1_2 s = this.service;
        // The same k1_2 type serves clearConditionalUserProperty, and only the final argument
        // differs: 1 here and 0 there.
        k1_2 task = new k1_2(s, id, 1);
        s.f(task);
    }

    @Override
    public final long getCurrentTime()
    {
        return service.b();
    }

    @Override
    public final String getAppInstanceId()
    {
        e1_2 s = this.service;
        q0_2 result = new q0_2();
        // The four string getters share l1_2 and differ only in its last argument (2, 0, 1, 4) and
        // in the number given to e0.
        l1_2 task = new l1_2(s, result, 2);
        s.f(task);
        return (String) q0_2.f0(result.e0(500L), String.class);
    }

    @Override
    public final String getGmpAppId()
    {
        e1_2 s = this.service;
        q0_2 result = new q0_2();
        l1_2 task = new l1_2(s, result, 0);
        s.f(task);
        // This getter passes 50 to e0, where the other three string getters pass 500.
        return (String) q0_2.f0(result.e0(50L), String.class);
    }

    @Override
    public final String getAppIdOrigin()
    {
        e1_2 s = this.service;
        q0_2 result = new q0_2();
        l1_2 task = new l1_2(s, result, 1);
        s.f(task);
        return (String) q0_2.f0(result.e0(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName()
    {
        e1_2 s = this.service;
        q0_2 result = new q0_2();
        l1_2 task = new l1_2(s, result, 4);
        s.f(task);
        return (String) q0_2.f0(result.e0(500L), String.class);
    }

    @Override
    public final void setConditionalUserProperties(Bundle bundle)
    {
        e1_2 s = this.service;
        g1_2 task = new g1_2(s, bundle, 0);
        s.f(task);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name)
    {
        return service.d(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean includeInternal)
    {
        return service.e(origin, name, includeInternal);
    }

    @Override
    public final int getMaxUserProperties(String origin)
    {
        return service.a(origin);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle)
    {
        e1_2 s = this.service;
        q1_2 task = new q1_2(s, origin, name, bundle);
        s.f(task);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle)
    {
        e1_2 s = this.service;
        i1_2 task;
        // Unlike the plural setConditionalUserProperties, which sends only a Bundle through g1_2,
        // this call also carries the origin and the name.
        task = new i1_2(s, origin, name, bundle, 1);
        s.f(task);
    }

    @Override
    public final void clearConditionalUserProperty(String eventName)
    {
        e1_2 s = this.service;
        k1_2 task = new k1_2(s, eventName, 0);
        s.f(task);
    }
}
