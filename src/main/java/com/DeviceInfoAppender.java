/*
 * Event handler that takes a Bundle and gets its "device" sub-bundle through the logger helper. It
 * puts the stored memory-info bundle into that sub-bundle under "android_mem_info" and writes the
 * sub-bundle back under "device".
 */
package com;

import android.os.Bundle;

public final class DeviceInfoAppender
implements EventHandler {
    public final Bundle deviceInfo;

    public DeviceInfoAppender(Bundle bundle) {
        this.deviceInfo = bundle;
    }

    @Override
    public final void handle(Object value) {
        Bundle bundle = (Bundle) value;
        Bundle deviceBundle = ImageProcessor.logger.getOrCreateBundle(bundle, "device");
        deviceBundle.putBundle("android_mem_info", this.deviceInfo);
        bundle.putBundle("device", deviceBundle);
    }
}
