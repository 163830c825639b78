package com.calvitia.sdk.u406u4c0u4cf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.utils.ArrayUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TruncateAt extends IntentSender {
    private static int seedA;
    private static int seedB = 1;

    // Decodes by reading the source characters in reverse and mapping each through the alphabet table
    private static void decodeString(String encoded, String encodedBytes, int[] codes, int offset, Object[] result) {
        byte[] bytes = null;
        if (encodedBytes != null) {
            try {
                bytes = encodedBytes.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        String decoded;
        synchronized (ComponentCallbacks2.lock) {
            char[] table = TruncateAt.alphabet;
            int delta = TruncateAt.shift;

            if (useDirect) {
                ComponentCallbacks2.length = bytes.length;
                char[] out = new char[ComponentCallbacks2.length];
                ComponentCallbacks2.index = 0;
                while (ComponentCallbacks2.index < ComponentCallbacks2.length) {
                    out[ComponentCallbacks2.index] = (char) (table[bytes[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.index] + offset] - delta);
                    ComponentCallbacks2.index++;
                }
                decoded = new String(out);
            } else if (useIndirect) {
                ComponentCallbacks2.length = chars.length;
                char[] out = new char[ComponentCallbacks2.length];
                ComponentCallbacks2.index = 0;
                while (ComponentCallbacks2.index < ComponentCallbacks2.length) {
                    out[ComponentCallbacks2.index] = (char) (table[chars[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.index] - offset] - delta);
                    ComponentCallbacks2.index++;
                }
                decoded = new String(out);
            } else {
                ComponentCallbacks2.length = codes.length;
                char[] out = new char[ComponentCallbacks2.length];
                ComponentCallbacks2.index = 0;
                while (ComponentCallbacks2.index < ComponentCallbacks2.length) {
                    out[ComponentCallbacks2.index] = (char) (table[codes[(ComponentCallbacks2.length - 1) - ComponentCallbacks2.index] - offset] - delta);
                    ComponentCallbacks2.index++;
                }
                decoded = new String(out);
            }
        }
        result[0] = decoded;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static char[] alphabet = {};
    public static boolean useDirect = true;
    public static boolean useIndirect = true;
    public static int shift = 64;

    static class Activity extends PackageManager {
        private static int seedG;
        private static int seedH = 1;

        private Activity() {
        }

        @Override
        public Object invokeMethod(Object receiver, Method method, Object... args) throws Throwable {
            int index = ArrayUtils.indexOfType(args, EditorInfo.class);
            if (index != -1) {
                int i = seedG + 59;
                seedH = i % 128;
                // Report the host package as the editor's owner
                ((EditorInfo) args[index]).packageName = HostContext.getPackageName();
                if (i % 2 == 0) {
                    throw null;
                }
            }
            Object result = method.invoke(receiver, args);
            int i = seedG + 9;
            seedH = i % 128;
            return result;
        }
    }

    static class Application extends PackageManager {
        private static int seedG;
        private static int seedH = 1;

        private Application() {
        }

        @Override
        public Object invokeMethod(Object receiver, Method method, Object[] args) throws Throwable {
            int i = (seedH + 111) % 128;
            seedG = i;
            int i2 = i % 2;
            if (i2 == 0) {
                return super.invokeMethod(receiver, method, args);
            }
            super.invokeMethod(receiver, method, args);
            throw null;
        }
    }

    static class StateListAnimator extends PackageManager {
        private static int seedG;
        private static int seedH = 1;

        private StateListAnimator() {
        }

        @Override
        public Object invokeMethod(Object receiver, Method method, Object[] args) throws Throwable {
            List list = new ArrayList();
            boolean foundHostIme = false;
            try {
                List original = (List) super.invokeMethod(receiver, method, args);
                int start = seedH + 75;
                seedG = start % 128;
                for (Object obj : original) {
                    if (!(obj instanceof InputMethodInfo ? false : true)) {
                        if (!HostContext.getPackageName().equals(((InputMethodInfo) obj).getPackageName())) {
                            list.add((InputMethodInfo) obj);
                            int i = seedG + 23;
                            seedH = i % 128;
                        } else {
                            foundHostIme = true;
                        }
                    }
                }
                // The host's own input method is replaced by the ones resolved inside the virtual environment
                if (foundHostIme) {
                    Intent intent = new Intent("");
                    List<ResolveInfo> resolveInfo = PackageManagerClient.getInstance().queryIntentServices2(intent, intent.resolveTypeIfNeeded(HostContext.getApplicationContext().getContentResolver()),
                            32896,
                            (Integer) args[0]);
                    Context context = VirtualClient.getInst().getContext();
                    for (ResolveInfo info : resolveInfo) {
                        list.add(new InputMethodInfo(context, info));
                        int i = seedG + 87;
                        seedH = i % 128;
                    }
                }
            } catch (Throwable th) {
                AppLogger.errorThrowable(th);
            }
            return list;
        }
    }

    public TruncateAt(Object obj) {
        super(obj);
    }

    @Override
    protected void init() {
        PackageManager.PendingIntent syncRequest = new PackageManager.PendingIntent();
        Object[] result = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), result);
        addMethodHook(((String) result[0]).intern(), syncRequest);
        StateListAnimator createAccountsRequest = new StateListAnimator();
        Object[] result2 = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), result2);
        addMethodHook(((String) result2[0]).intern(), createAccountsRequest);
        Application GetAuthTokenRequest = new Application();
        Object[] result3 = new Object[1];
        decodeString(null, "", null, (ViewConfiguration.getPressedStateDuration() >> 16) + 127, result3);
        addMethodHook(((String) result3[0]).intern(), GetAuthTokenRequest);
        Activity getAuthTokenLabelRequest = new Activity();
        Object[] result4 = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), result4);
        addMethodHook(((String) result4[0]).intern(), getAuthTokenLabelRequest);
        Activity getAuthTokenLabelRequest2 = new Activity();
        Object[] result5 = new Object[1];
        decodeString(null, "", null, 126 - ExpandableListView.getPackedPositionChild(0), result5);
        addMethodHook(((String) result5[0]).intern(), getAuthTokenLabelRequest2);
        Activity getAuthTokenLabelRequest3 = new Activity();
        Object[] result6 = new Object[1];
        decodeString(null, "", null, 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16), result6);
        addMethodHook(((String) result6[0]).intern(), getAuthTokenLabelRequest3);
        int i = (seedA + 75) % 128;
        seedB = i;
        int i2 = i % 2;
        if (i2 == 0) {
            throw null;
        }
    }
}
