package com;

import android.view.View;

/**
 * Told when a view is shown and hidden.
 */
public interface ViewListener {
    void onShown(View view);
    void onHidden(View view);
}
