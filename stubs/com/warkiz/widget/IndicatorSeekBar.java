// Stand-in for the IndicatorSeekBar library view (not served by a registry): a SeekBar that takes a float progress.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
  public IndicatorSeekBar(Context context) { super(context); }

  public IndicatorSeekBar(Context context, AttributeSet attrs) { super(context, attrs); }

  /**
   * Rounds, so 2.4 shows as 2; the library keeps the fraction.
   */
  public void setProgress(float progress) { setProgress(Math.round(progress)); }
}
