/*
 * Tests three pieces of ad glue by recording each callback into the shared calls list and
 * comparing that list with an expected order. The forwarder test sends one fixed sequence of six
 * events twice. The first time only interstitial and rewarded objects are set; the second time
 * banner and app-open objects are added, so the expected lists show which object hears which
 * event, and in what order. The request id test flips a process-wide setting between two handle
 * calls. The JSON test drives one handler through a success, two parser failures and two transport
 * failures.
 */
package com;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzazm;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ad plumbing: the event forwarder, the request id signal and the JSON response handler.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPlumbingTest {
    /**
     * Shared by the anonymous overrides in each test; JUnit 4 makes a fresh test instance per test
     * method, so entries never carry over from one test to another.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Fires the same six events in the same order on every call, so the two assertions in the
     * forwarder test differ only in which objects were set.
     */
    private void sendEvents(AdEventForwarder forwarder) {
        forwarder.onAdImpression();
        forwarder.onAdOpened();
        forwarder.onAdCode(3);
        forwarder.onAdExpired();
        forwarder.onAdDestroyed();
        forwarder.onAdRequest(new zzazm());
    }

    @Test
    public void forwarderReachesOnlyTheObjectsThatAreSet() {
        AdEventForwarder forwarder = new AdEventForwarder();
        // Only impression and expired are overridden here, and the expected list shows that the
        // other events record nothing for this object.
        forwarder.interstitialAd = new InterstitialAdObject() {
            @Override
            public void onAdImpression() {
                calls.add("interstitial impression");
            }

            @Override
            public void onAdExpired() {
                calls.add("interstitial expired");
            }
        };
        forwarder.rewardedAd = new RewardedAdObject() {
            @Override
            public void onAdOpened() {
                calls.add("rewarded opened");
            }

            @Override
            public void onAdCode(int code) {
                calls.add("rewarded code " + code);
            }
        };
        sendEvents(forwarder);
        // With no banner or app-open object set, the destroyed and request events leave no entry,
        // and the four overridden callbacks appear in send order.
        assertEquals(Arrays.asList("interstitial impression", "rewarded opened", "rewarded code 3", "interstitial expired"), calls);

        calls.clear();
        forwarder.bannerAd = new BannerAdObject() {
            @Override
            public void onAdImpression() {
                calls.add("banner impression");
            }

            @Override
            public void destroy() {
                calls.add("banner destroyed");
            }

            @Override
            public void onAdRequest(zzazm requestInfo) {
                calls.add("banner request");
            }
        };
        forwarder.appOpenAd = new AppOpenAdObject() {
            @Override
            public void onAdExpired() {
                calls.add("app-open expired");
            }
        };
        sendEvents(forwarder);
        // Within one event the interstitial hears impression before the banner, and expired before
        // the app-open object; onAdDestroyed lands in the banner's destroy override.
        assertEquals(Arrays.asList("interstitial impression", "banner impression", "rewarded opened", "rewarded code 3",
                "interstitial expired", "app-open expired", "banner destroyed", "banner request"), calls);
    }

    @Test
    public void requestIdFollowsTheSetting() {
        // The first argument is the id expected when test ids are on, the second when they are
        // off, as the two asserts show.
        RequestIdHandler handler = new RequestIdHandler("test", "live");
        Bundle bundle = new Bundle();
        try {
            // AppSettings.INSTANCE is shared across the process, so the finally block puts false
            // back and later tests don't see test ids.
            AppSettings.INSTANCE.configs.put(ConfigKeys.useTestIds, false);
            handler.handle(bundle);
            assertEquals("live", bundle.getString("request_id"));
            AppSettings.INSTANCE.configs.put(ConfigKeys.useTestIds, true);
            // The same bundle is reused, so this call must overwrite the live id written by the
            // first call.
            handler.handle(bundle);
            assertEquals("test", bundle.getString("request_id"));
        } finally {
            AppSettings.INSTANCE.configs.put(ConfigKeys.useTestIds, false);
        }
    }

    @Test
    public void jsonResponsesEndInOneResultAndOnFinished() throws JSONException {
        ResultTarget target = new ResultTarget() {
            @Override
            public void setError(String message) {
                calls.add(message);
            }

            @Override
            public void addUris(List<Uri> uris) {
                calls.add("uris " + uris);
            }
        };
        // A one-element array lets the lambda read a value the test changes between calls: null
        // parses normally, and a JSONException or any other exception is thrown instead.
        Object[] parsed = {null};
        JsonParser parser = new JsonParser(json -> {
            if (parsed[0] instanceof JSONException) {
                throw (JSONException) parsed[0];
            } else if (parsed[0] != null) {
                throw (RuntimeException) parsed[0];
            }
            return Uri.parse(json.getString("uri"));
        });
        // The second argument is the finish hook, which appends "finished" once per response.
        JsonResponseHandler handler = new JsonResponseHandler(parser, () -> calls.add("finished"), new ResultCallback(target));

        handler.onJsonSuccess(new JSONObject().put("uri", "content://media/1"));
        parsed[0] = new JSONException("bad json");
        // A JSONException from the parser is expected to become "Internal error: " plus its
        // message, followed by finished.
        handler.onJsonSuccess(new JSONObject());
        parsed[0] = new IllegalStateException("gone");
        // A runtime exception from the parser yields no error entry, only finished, as the two
        // adjacent finished entries in the expected list show.
        handler.onJsonSuccess(new JSONObject());
        handler.onJsonFailure("timeout");
        // A null failure message is expected to read "Internal error: null".
        handler.onJsonFailure(null);
        // Each of the five responses ends in exactly one finished, with at most one result before
        // it.
        assertEquals(Arrays.asList("uris [content://media/1]", "finished", "Internal error: bad json", "finished", "finished",
                "Internal error: timeout", "finished", "Internal error: null", "finished"), calls);
    }
}
