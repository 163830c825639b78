/*
 * Shared static state: one lock object plus two char-and-index pairs, with no logic of its own.
 */
package com.calvitia.sdk.u406u4c0u4cf;

public class VoiceInteractor {
  public final static Object lock = new Object();

  public static char primaryChar;
  public static int primaryIndex;
  public static char secondaryChar;
  public static int secondaryIndex;
}
