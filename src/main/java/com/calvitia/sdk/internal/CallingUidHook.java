package com.calvitia.sdk.internal;

import android.graphics.Color;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback;

import java.lang.reflect.Method;

public class CallingUidHook extends IntentSender {
   public static long decodeKey = -5229946989058858430L;
   private static int step;
   private static int seed = 1;

   public CallingUidHook(Object origin) {
      super(origin);
   }

   @Override
   protected void init() {
      super.init();
      PackageManager.Fragment firstHandler = new PackageManager.Fragment(0);
      Object[] firstName = new Object[1];
      decodeString("",
            android.graphics.drawable.Drawable.resolveOpacity(0, 0), firstName);
      this.addMethodHook(((String) firstName[0]).intern(), firstHandler);
      PackageManager.Fragment secondHandler = new PackageManager.Fragment(0);
      Object[] secondName = new Object[1];
      decodeString("",
            android.view.View.getDefaultSize(0, 0), secondName);
      this.addMethodHook(((String) secondName[0]).intern(), secondHandler);
      PackageManager.Fragment thirdHandler = new PackageManager.Fragment(0);
      Object[] thirdName = new Object[1];
      decodeString("",
            Color.argb(0, 0, 0, 0), thirdName);
      this.addMethodHook(((String) thirdName[0]).intern(), thirdHandler);
      PackageManager uidHandler = new PackageManager() {
         private static int handlerStep;
         private static int handlerSeed = 1;

         // Replaces the virtual client's uid in the call arguments with the host uid.
         @Override
         public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int next = handlerSeed + 95;
            handlerStep = next % 128;
            int parity = next % 2;
            if (((Integer) args[0]).intValue() == VirtualClient.getInst().getVirtualClientUid()) {
               int branch = handlerSeed + 51;
               handlerStep = branch % 128;
               if (branch % 2 == 0) {
                  args[0] = HostContext.getUid();
               } else {
                  args[1] = HostContext.getUid();
               }
            }

            return super.invokeMethod(proxy, method, args);
         }
      };
      Object[] fourthName = new Object[1];
      decodeString("",
            Color.alpha(0), fourthName);
      this.addMethodHook(((String) fourthName[0]).intern(), uidHandler);
      int next = seed + 59;
      step = next % 128;
      if (next % 2 == 0) {
         return;
      }
      try {
         throw null;
      } catch (Throwable e) {
         throw e;
      }
   }

   // Decodes an obfuscated string and stores the result in out[0].
   private static void decodeString(String encoded, int seedValue, Object[] out) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String decoded;
      synchronized (SharedElementCallback.lock) {
         char[] buffer = SharedElementCallback.permuteChars(decodeKey, chars, seedValue);
         SharedElementCallback.position = 4;

         while (SharedElementCallback.position < buffer.length) {
            SharedElementCallback.scratch = SharedElementCallback.position - 4;
            int index = SharedElementCallback.position;
            buffer[index] = (char) (int) (buffer[index] ^ buffer[index % 4] ^ SharedElementCallback.scratch * decodeKey);
            SharedElementCallback.position++;
         }

         decoded = new String(buffer, 4, buffer.length - 4);
      }

      out[0] = decoded;
   }
}
