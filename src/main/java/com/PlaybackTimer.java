/*
 * Contract for a timer that reports readiness, advances by elapsed milliseconds and exposes two
 * time values.
 */
package com;

public interface PlaybackTimer{

  public boolean isReady();

  public boolean tryAdvance(long elapsedTimeMs);

  public void advanceTo(long elapsedTimeMs);

  public long getFirstTime();

  public long getSecondTime();

}
