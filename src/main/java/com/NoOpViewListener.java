package com;

import android.view.View;

/**
 * A {@link ViewListener} implementation which ignores all events.
 */
public class NoOpViewListener implements ViewListener {
  /**
   * Both callbacks are empty on purpose, so this can fill a required listener slot without side
   * effects.
   */
  @Override
  public void onShown(View view) {}

  @Override
  public void onHidden(View view) {}
}
