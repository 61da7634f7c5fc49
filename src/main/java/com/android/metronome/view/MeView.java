/*
 * Extends IView and adds no methods, so it declares no operations of its own.
 */
package com.android.metronome.view;

public interface MeView extends IView {
}
