/*
 * Single callback given the Application, a 64-bit flag and a trace flag.
 */
package com.calvitia.sdk.application;

import android.app.Application;

public interface TraceInterface {
  void onTrace(Application app, boolean is64bit, boolean trace);
}
