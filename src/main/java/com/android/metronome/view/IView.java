/*
 * Empty interface that HomeView and MeView extend as their common view type.
 */
package com.android.metronome.view;

public interface IView {

}
