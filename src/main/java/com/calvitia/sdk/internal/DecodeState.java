package com.calvitia.sdk.internal;

public class DecodeState {
   public static final Object lock = new Object();
   public static int counter;
   public static int position;
   public static int seed;
}
