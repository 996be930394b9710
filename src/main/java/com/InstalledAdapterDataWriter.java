/*
 * Copies its stored Bundle under the key "installed_adapter_data" into the Bundle passed to
 * handle, unless the stored one is empty.
 */
package com;

import android.os.Bundle;

public final class InstalledAdapterDataWriter
    implements EventHandler {
    public final Bundle data;

    public InstalledAdapterDataWriter(Bundle data) {
        this.data = data;
    }

    @Override
    public final void handle(Object o) {
        Bundle bundle = (Bundle) o;
        if (!data.isEmpty()) {
            bundle.putBundle("installed_adapter_data", this.data);
        }
    }
}
