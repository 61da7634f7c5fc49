/*
 * Declares operations for a home screen: starting or stopping the beat sound, setting or clearing
 * indexed image backgrounds, and adjusting metronome speed.
 */
package com.android.metronome.view;

public interface HomeView extends IView {

  /**
   * 开始播放节拍声音
   */
  void startSound();

  /**
   * 停止播放节拍声音
   */
  void stopSound();

  void clearImageViewBackground();

  void setImageViewBackground(int index);

  void updateMetronome(long interval);

  void updateSpeed(int speed);

  void addSpeed();

  void minusSpeed();

  void stopSpeed();
}
