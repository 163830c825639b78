package com.calvitia.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class BinderHookInstaller {
   public static int xorKey;
   private static BinderHookInstaller instance;
   private static boolean hooked;
   private static int seed = 1;
   private static int step;

   static {
      initKey();
      instance = new BinderHookInstaller();
      int next = seed + 1;
      step = next % 128;
      if (next % 2 != 0) {
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }
   }

   private BinderHookInstaller() {
   }

   private void refreshConfig() {
      int next = step + 37;
      seed = next % 128;
      int parity = next % 2;
      HookRegistry.registerServiceHooks();
      int branch = seed + 19;
      step = branch % 128;
      if (branch % 2 == 0) {
         return;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public static BinderHookInstaller getInstance() {
      int next = seed + 121;
      int reduced = next % 128;
      step = reduced;
      BinderHookInstaller result;
      if (next % 2 != 0) {
         result = instance;
         try {
            int unused = 79 / 0;
         } catch (Throwable e) {
            throw e;
         }
      } else {
         result = instance;
      }

      reduced += 65;
      seed = reduced % 128;
      int parity = reduced % 2;
      return result;
   }

   // Decodes an obfuscated string and stores the result in out[0].
   private static void decodeString(String encoded, boolean reverse, int length, int offset, int shift, Object[] out) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String decoded;
      synchronized (ShiftDecodeState.lock) {
         char[] buffer = new char[length];
         ShiftDecodeState.keyA = 0;

         while (ShiftDecodeState.keyA < length) {
            ShiftDecodeState.keyB = chars[ShiftDecodeState.keyA];
            buffer[ShiftDecodeState.keyA] = (char) (ShiftDecodeState.keyB + offset);
            int index = ShiftDecodeState.keyA;
            buffer[index] -= xorKey;
            ShiftDecodeState.keyA = index + 1;
         }

         if (shift > 0) {
            ShiftDecodeState.keyC = shift;
            char[] copy = new char[length];
            System.arraycopy(buffer, 0, copy, 0, length);
            int tail = ShiftDecodeState.keyC;
            System.arraycopy(copy, 0, buffer, length - tail, tail);
            int head = ShiftDecodeState.keyC;
            System.arraycopy(copy, head, buffer, 0, length - head);
         }

         if (reverse) {
            char[] reversed = new char[length];
            ShiftDecodeState.keyA = 0;

            while (ShiftDecodeState.keyA < length) {
               int index = ShiftDecodeState.keyA;
               reversed[index] = buffer[length - index - 1];
               ShiftDecodeState.keyA = index + 1;
            }

            buffer = reversed;
         }

         decoded = new String(buffer);
      }

      out[0] = decoded;
   }

   public boolean isHooked() {
      int current = seed;
      int next = current + 93;
      step = next % 128;
      int parity = next % 2;
      boolean result = hooked;
      int branch = current + 7;
      step = branch % 128;
      if (branch % 2 == 0) {
         return result;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   public void installBinderHook() {
      if (!this.isHooked()) {
         int next = step + 41;
         seed = next % 128;
         boolean skipHook = next % 2 == 0;
         Throwable failure = null;

         try {
            try {
               if (skipHook) {
                  HostContext.isAppProcess();
                  throw null;
               }

               if (HostContext.isAppProcess() && AndroidVersionCompat.isAboveAndroid9()) {
                  float length = PointF.length(0.0F, 0.0F);
                  Object[] methodOut = new Object[1];
                  decodeString("",
                        false, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 24,
                        ImageFormat.getBitsPerPixel(0) + 146, 24 - Color.red(0), methodOut);
                  String methodName = ((String) methodOut[0]).intern();
                  Object[] args = new Object[1];
                  ClassLoader classLoader = BinderHookInstaller.class.getClassLoader();
                  Class<?>[] interfaces = new Class<?>[1];
                  Object[] interfaceOut = new Object[1];
                  decodeString("",
                        false, 39 - (ViewConfiguration.getEdgeSlop() >> 16),
                        139 - (ViewConfiguration.getLongPressTimeout() >> 16), 22 - TextUtils.indexOf("", "", 0), interfaceOut);
                  interfaces[0] = Class.forName(((String) interfaceOut[0]).intern());
                  // Sets the virtual client's uid as the work source around each outgoing transaction.
                  args[0] = Proxy.newProxyInstance(classLoader, interfaces, new InvocationHandler() {
                     private static int proxyStep;
                     private static int proxySeed = 1;

                     @Override
                     public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("onTransactStarted")) {
                           int next = proxyStep + 95;
                           proxySeed = next % 128;
                           if (next % 2 == 0) {
                              VirtualClient.getInst().hasInit();
                              try {
                                 throw null;
                              } catch (Throwable e) {
                                 throw e;
                              }
                           }

                           if (VirtualClient.getInst().hasInit() && Build.VERSION.SDK_INT >= 29) {
                              return Binder.setCallingWorkSourceUid(VirtualClient.getInst().getVirtualClientUid());
                           }
                        } else if (method.getName().equals("onTransactEnded")) {
                           int next = proxySeed + 75;
                           proxyStep = next % 128;
                           if (next % 2 != 0) {
                              VirtualClient.getInst().hasInit();
                              try {
                                 throw null;
                              } catch (Throwable e) {
                                 throw e;
                              }
                           }

                           if (VirtualClient.getInst().hasInit() && Build.VERSION.SDK_INT >= 29 && args[0] != null) {
                              int pick = proxySeed + 11;
                              proxyStep = pick % 128;
                              Binder.restoreCallingWorkSource((Long) (pick % 2 != 0 ? args[1] : args[0]));
                           }
                        }

                        return null;
                     }
                  });
                  RefHelper.callStaticMethod(Binder.class, methodName, args);
               }
            } catch (Throwable e) {
               AppLogger.errorThrowable(e);
            }

            this.refreshConfig();
         } catch (Throwable e) {
            failure = e;
         }

         if (failure != null) {
            try {
               AppLogger.warnThrowable(failure);
            } catch (Throwable e) {
               hooked = true;
               throw e;
            }
         }

         hooked = true;
         int last = seed + 1;
         step = last % 128;
         if (last % 2 == 0) {
            return;
         }
         try {
            throw null;
         } catch (Throwable e) {
            throw e;
         }
      }

      Object[] messageOut = new Object[1];
      decodeString("",
            false, Color.alpha(0) + 20, android.view.View.resolveSize(0, 0) + 138,
            1 - (ViewConfiguration.getWindowTouchSlop() >> 8), messageOut);
      throw new RuntimeException(((String) messageOut[0]).intern());
   }

   static void initKey() {
      xorKey = 39;
   }
}
