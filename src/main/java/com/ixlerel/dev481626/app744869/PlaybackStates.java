/*
 * Wraps a package-private enum of the four playback states: stopped, preparing, playing and
 * paused.
 */
package com.ixlerel.dev481626.app744869;

public final class PlaybackStates {

  /*
   * Playback states.
   */
  enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
  }
}
