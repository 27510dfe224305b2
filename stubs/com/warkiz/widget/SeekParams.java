// Stand-in for the seek-bar library (not served here): one seek event.
package com.warkiz.widget;

public class SeekParams {
  public final int progress;
  public final boolean fromUser;

  public SeekParams(int progress, boolean fromUser) {
    this.progress = progress;
    this.fromUser = fromUser;
  }
}
