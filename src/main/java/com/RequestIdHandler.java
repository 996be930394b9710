/*
 * Writes a request_id string into the Bundle it receives, picking the test or live id from the
 * useTestIds flag in AppSettings.
 */
package com;

import android.os.Bundle;

public final class RequestIdHandler implements EventHandler {

    public final String requestIdLive;
    public final String requestIdTest;

    public RequestIdHandler(String requestIdTest, String requestIdLive) {
        this.requestIdTest = requestIdTest;
        this.requestIdLive = requestIdLive;
    }

    /**
     * The argument must be a Bundle or the cast throws; any existing request_id value is
     * overwritten.
     */
    @Override
    public final void handle(Object object) {
        ((Bundle) object).putString("request_id", AppSettings.INSTANCE.configs.get(ConfigKeys.useTestIds).booleanValue() ? this.requestIdTest : this.requestIdLive);
    }
}
