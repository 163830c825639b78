package com.calvitia.sdk.u406u4c0u4cf;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class Layout extends IntentSender {
    private static int cursorIndex;
    private static int cursorSeed = 1;
    public static char[] cipherTable = new char[0];
    public static boolean reverseBytesMode = true;
    public static boolean reverseCharsMode = true;
    public static int cipherOffset = 286;

    // Decodes a string by reading the input backwards and mapping each element through cipherTable.
    private static void decryptLayoutString(String charsInput, String bytesInput, int[] intsInput, int shiftKey, Object[] outArr) {
        String out;
        byte[] inputPathBtyes;
        char[] inputPathChars = null;
        if (bytesInput != null) {
            try {
                inputPathBtyes = bytesInput.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            inputPathBtyes = null;
        }
        if (charsInput != null) {
            inputPathChars = charsInput.toCharArray();
        }
        Object obj = ComponentCallbacks2.lock;
        synchronized (obj) {
            char[] charsCipherTable = cipherTable;
            int offset = cipherOffset;
            if (reverseBytesMode) {
                char[] outputChars = new char[ComponentCallbacks2.length = inputPathBtyes.length];
                ComponentCallbacks2.position = 0;
                while (ComponentCallbacks2.position < ComponentCallbacks2.length) {
                    outputChars[ComponentCallbacks2.position] = (char) ((charsCipherTable[inputPathBtyes[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.position] + shiftKey]) - offset);
                    ComponentCallbacks2.position++;
                }
                out = new String(outputChars);
            } else if (reverseCharsMode) {
                char[] outputChars = new char[ComponentCallbacks2.length = inputPathChars.length];
                ComponentCallbacks2.position = 0;
                while (ComponentCallbacks2.position < ComponentCallbacks2.length) {
                    outputChars[ComponentCallbacks2.position] = (char) ((charsCipherTable[inputPathChars[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.position] - shiftKey]) - offset);
                    ComponentCallbacks2.position++;
                }
                out = new String(outputChars);
            } else {
                int counter;
                char[] outputChars = new char[ComponentCallbacks2.length = intsInput.length];
                ComponentCallbacks2.position = 0;
                while (ComponentCallbacks2.position < ComponentCallbacks2.length) {
                    outputChars[ComponentCallbacks2.position] = (char) ((charsCipherTable[intsInput[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.position] - shiftKey]) - offset);
                    counter = ComponentCallbacks2.position;
                    ComponentCallbacks2.position = counter + 1;
                }
                out = new String(outputChars);
            }
            outArr[0] = out;
        }
    }

    public Layout(Object baseObject) {
        super(baseObject);
    }

    @Override
    protected void setupHooks() {
        PackageManager.StateListAnimator stateListAnimator = new PackageManager.StateListAnimator();
        int shiftKey = TextUtils.indexOf("", "") + 127;
        Object[] outArr = new Object[1];
        decryptLayoutString(null, "", null, shiftKey, outArr);
        String methodName = outArr[0].toString().intern();
        addProxy(methodName, stateListAnimator);
        int seedValue = cursorIndex + 125;
        cursorSeed = seedValue % 128;

        if ((seedValue % 2 == 0 ? 86 : 20) != 86) {
            return;
        }
        try {
            int trap = 30 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
