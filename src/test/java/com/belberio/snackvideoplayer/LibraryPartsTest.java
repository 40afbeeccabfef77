/*
 * Unit tests of small helpers. They cover AdapterListenerProxy writing callbacks as binder
 * transactions, InterscrollerAdLoadCallback turning results into reports, and PercentileTracker's
 * weighted percentile with trimming of old samples. They also cover several suppliers and
 * appliers, and MessageBuilder's default instance. Recorder acts as the remote side and keeps the
 * last transaction, so each assertion can read its parcel back.
 */
package com.belberio.snackvideoplayer;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    /**
     * A local Binder's transact calls onTransact directly in the same process, so the recorder
     * sees each call at once.
     */
    static class Recorder extends Binder {
        int code;
        Parcel data = Parcel.obtain();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            // Only the latest transaction is kept: resetting the size drops the previous data
            // before the new bytes are appended.
            this.data.setDataSize(0);
            this.data.appendFrom(data, 0, data.dataSize());
            return true;
        }

        Parcel received(int code) {
            assertEquals(code, this.code);
            data.setDataPosition(0);
            // enforceInterface reads and checks the interface token written first, throwing
            // SecurityException on a mismatch, and leaves the position at the first argument.
            data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            return data;
        }
    }

    @Test
    public void adapterListenerProxySendsEachCallbackAsOneTransaction() {
        Recorder binder = new Recorder();
        AdapterListenerProxy proxy = new AdapterListenerProxy(binder);
        proxy.onAdFailedWithMessage(7, "no fill");
        // Code 22 carries the int and then the string, in the order they were passed.
        Parcel p = binder.received(22);
        assertEquals(7, p.readInt());
        assertEquals("no fill", p.readString());
        proxy.onAdRequestInfo(new AdRequestInfo(), "v");
        p = binder.received(10);
        // 1 is the presence flag for the non-null AdRequestInfo, which writes no fields of its
        // own, so the string follows it directly.
        assertEquals(1, p.readInt());
        assertEquals("v", p.readString());
        ObjectWrapper wrapper = new ObjectWrapper("ad");
        proxy.onAdDismissed(wrapper);
        assertSame(wrapper, binder.received(24).readStrongBinder());
        proxy.onAdClicked();
        // A callback without arguments leaves nothing after the interface token.
        assertEquals(0, binder.received(13).dataAvail());
        assertThrows(NullPointerException.class, () -> proxy.onErrorCode(1));
    }

    @Test
    public void interscrollerCallbackReportsFailuresNullAndLoad() {
        List<Object> reports = new ArrayList<>();
        MediationCallback callback = new MediationCallback() {
            public void reportError(Bundle e) {
                // Each bundle is folded into code, message and domain, so the first expected entry
                // reads 0, timeout, undefined.
                reports.add(e.getInt("code") + e.getString("message") + e.getString("domain"));
            }

            public void reportErrorMessage(String message) {
                reports.add(message);
            }

            public void reportLoaded(InterscrollerAdWrapper ad) throws RemoteException {
                reports.add(ad.ad);
                // Throwing after recording checks that onSuccess still returns the wrapped ad when
                // reportLoaded fails.
                throw new RemoteException();
            }
        };
        MediationAdapterListener listener = new AdapterListenerProxy(new Recorder());
        InterscrollerAdLoadCallback load = new InterscrollerAdLoadCallback(callback, listener);
        load.onFailure("timeout");
        // A null ad yields null and the report "Adapter returned null.".
        assertNull(load.onSuccess(null));
        MediationInterscrollerAd ad = new MediationInterscrollerAd() { };
        assertSame(listener, ((InterscrollerAd) load.onSuccess(ad)).listener);
        assertEquals(List.of("0timeoutundefined", "Adapter returned null.", ad), reports);
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void percentileTrackerGivesWeightedMedian() {
        PercentileTracker tracker = new PercentileTracker(2000);
        assertTrue(Float.isNaN(tracker.getPercentile(0.5f)));
        tracker.addSample(3, 30f);
        tracker.addSample(1, 10f);
        tracker.addSample(2, 20f);
        // Weights 3, 1 and 2 with values 30, 10 and 20 sort to 10, 20, 30. Half of the total
        // weight 6 is 3, first reached at value 20, where the weights sum to 1 + 2.
        assertEquals(20f, tracker.getPercentile(0.5f), 0f);
    }

    @Test
    public void percentileTrackerTrimsOldestFirstAndStopsAtHalfWeight() {
        PercentileTracker tracker = new PercentileTracker(2000);
        tracker.addSample(1500, 3f);
        tracker.addSample(400, 1f);
        tracker.getPercentile(0.5f);
        // Adding 600 exceeds 2000 by 500, which is taken from the oldest sample (1500 at value 3,
        // leaving 1000), not from the smallest value. Sorted weights 400, 600, 1000 reach half
        // (1000) at value 2.
        tracker.addSample(600, 2f);
        assertEquals(2000, tracker.totalWeight);
        assertEquals(2f, tracker.getPercentile(0.5f), 0f);
        // This 1500 overflows by 1500. The oldest 1000 and 400 go entirely, and 100 comes off the
        // 600. That leaves 500 at value 2 and 1500 at value 4, whose half-weight point is value 4.
        tracker.addSample(1500, 4f);
        assertEquals(2, tracker.samples.size());
        assertEquals(4f, tracker.getPercentile(0.5f), 0f);
        tracker = new PercentileTracker(2000);
        tracker.addSample(3, 1f);
        tracker.addSample(2, 2f);
        tracker.addSample(5, 3f);
        // Weights 3, 2, 5 total 10. Sorted by value, the cumulative weights are 3 and then 5, and
        // 5 reaches exactly half at value 2.
        assertEquals(2f, tracker.getPercentile(0.5f), 0f);
    }

    @Test
    public void suppliersAndAppliersDoWhatTheySay() {
        // ExecutorProvider.executor is static: while it is null the factory throws, and the
        // executor set afterwards stays in place for later tests.
        ExecutorProvider.executor = null;
        RawConfig raw = new RawConfig();
        ConfigPairFactory factory = new ConfigPairFactory(new ConfigModule(), () -> raw, null);
        assertThrows(NullPointerException.class, factory::get);
        ExecutorProvider.executor = new ExecutorWrapper(Runnable::run);
        ConfigPair<?, ?> pair = (ConfigPair<?, ?>) factory.get();
        assertSame(raw, pair.first);
        assertSame(ExecutorProvider.executor, pair.second);

        ControllerPair controller = new ControllerPair();
        FieldSupplier field = new FieldSupplier(controller);
        controller.config = "later";
        // The supplier reads the field when called, so a value set after construction is returned.
        assertEquals("later", field.get());

        ConfigHolder holder = new ConfigHolder();
        StringSupplier string = new StringSupplier(holder);
        assertThrows(NullPointerException.class, string::get);
        holder.settings.value = "on";
        assertEquals("on", string.get());

        SortedMapProvider maps = new SortedMapProvider(new MapFactory());
        // Each get builds a new map.
        assertNotSame(maps.get(), maps.get());

        TargetConfig target = new TargetConfig();
        ConfigValue value = new ConfigValue();
        assertSame(target, new ConfigApplier(target).apply(value));
        assertSame(value, target.value);

        ObjectWrapper wrapper = new ObjectWrapper(null);
        List<ObjectWrapper> received = new ArrayList<>();
        new CallbackConsumer(wrapper).accept((CallbackTarget) received::add);
        assertEquals(List.of(wrapper), received);
    }

    @Test
    public void messageBuilderStartsFromDefaultInstance() {
        assertSame(ProtoMessage.defaultInstance(), new MessageBuilder().defaultInstance);
        assertSame(ProtoMessage.defaultInstance(), new MessageBuilder(new BuilderToken()).defaultInstance);
    }
}
