/*
 * Contract for animating or resetting an app bar, given a caller tag and border values.
 */
package com.quavizo.app.core.inner;

public interface IAppBarScroll {

    void animateAppBar(String from, float... borders);

    void resetAppBar(String from, float... borders);
}
