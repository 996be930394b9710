/*
 * Enables the target unless the map's "disabled" value parses as true. A missing value parses as
 * false, so the target is enabled.
 */
package com;

import java.util.Map;

public final class EnabledFlagSetter implements PropertyHandler {
    @Override
    public final void apply(Object target, Map map) {
        boolean enabled = !Boolean.parseBoolean((String)map.get("disabled"));
        ((ToggleTarget)target).setEnabled(enabled);
    }
}
