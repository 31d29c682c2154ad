package com.minonia.android.ui.application;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.analytics.AnalyticsSettings;
import app.stories.factories.EventStore;
import app.stories.factories.EventsResponse;
import app.stories.factories.SipCallFactory;
import app.stories.factories.SipEventReporter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The analytics events upload: the stored events go out in one batch, and a batch that the back
 * end accepts leaves the events stored while it was on its way for the next batch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class SipEventsUploadTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anAcceptedBatchKeepsTheEventsStoredWhileItWasSent() throws Exception {
        final ApplicationComponentImpl component = ScreenBindingsJobsTest.component();
        final AtomicReference<Callback<EventsResponse>> sent = new AtomicReference<>();
        final Call<EventsResponse> call = (Call<EventsResponse>) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Call.class}, (proxy, method, args) -> {
                    if (method.getName().equals("enqueue")) {
                        sent.set((Callback<EventsResponse>) args[0]);
                    }
                    return null;
                });
        // Fixed answers for each setting the reporter and call factory may read; flush does
        // nothing.
        final AnalyticsSettings settings = new AnalyticsSettings() {
            @Override
            public String getAppServiceId() { return "https://sip.example/events"; }
            @Override
            public String getAppId() { return "user-1"; }
            @Override
            public long getLastUpdateTime() { return 30; }
            @Override
            public String getUserId() { return "1.0"; }
            @Override
            public String getSessionId() { return "key"; }
            @Override
            public boolean isEnabled() { return true; }
            @Override
            public void flush() { }
        };
        final EventStore store = new EventStore(component.loggerBinding.get());
        // The factory lambda ignores all its request arguments (URL, headers, event and the rest)
        // and always returns the same proxy. Whatever request the reporter builds, its callback
        // lands in sent.
        final SipEventReporter reporter = new SipEventReporter(new SipCallFactory(() -> (baseUrl, headers, appKey, appVersion,
                module, type, eventId, date, os, event) -> call, settings), store, settings,
                component.analyticsConfigurationsBinding.get(), component.loggerBinding.get());

        store.storeEvent2(Collections.singletonMap("EVENT_NAME", "first"));
        // Sends the batch holding "first"; sent must be set by this call, or sent.get() below
        // throws a NullPointerException.
        reporter.sendEvents2();
        // Stored after the batch left but before its answer: the case under test.
        store.storeEvent2(Collections.singletonMap("EVENT_NAME", "second"));
        // The back end's acceptance, delivered by hand through the captured callback.
        sent.get().onResponse(call, Response.success(new EventsResponse("success")));

        // Expected: "first" was removed as part of the accepted batch, and "second", stored
        // meanwhile, is still waiting.
        final List<Map<String, Object>> left = store.fetchEvents();
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).get("EVENT_NAME"));
    }
}
