package com.calvitia.sdk.u406u4c0u4cf;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.event.EventDispatcher;

import java.lang.reflect.Method;

public class Environment extends IntentSender {

    public static final String CAMERA_SERVICE_NAME = "media.camera";

    public static int decodeKey = 47;

    private static int seqIndex;
    private static int seqCounter = 1;

    public Environment(Object who) {
        super(who);
    }

    private static void decodeString(int n, int shift, String str, int key, boolean reverse, Object[] array) {
        char[] chars = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (PictureInPictureParams.lock) {
            char[] buff = new char[n];
            for (PictureInPictureParams.keyA = 0; PictureInPictureParams.keyA < n; PictureInPictureParams.keyA++) {
                PictureInPictureParams.keyB = chars[PictureInPictureParams.keyA];
                buff[PictureInPictureParams.keyA] = (char) (PictureInPictureParams.keyB + key);
                buff[PictureInPictureParams.keyA] -= decodeKey;
            }
            if (shift > 0) {
                PictureInPictureParams.keyC = shift;
                char[] tmp = new char[n];
                System.arraycopy(buff, 0, tmp, 0, n);
                System.arraycopy(tmp, 0, buff, n - PictureInPictureParams.keyC, PictureInPictureParams.keyC);
                System.arraycopy(tmp, PictureInPictureParams.keyC, buff, 0, n - PictureInPictureParams.keyC);
            }
            if (reverse) {
                char[] buf = new char[n];
                for (PictureInPictureParams.keyA = 0; PictureInPictureParams.keyA < n; PictureInPictureParams.keyA++) {
                    buf[PictureInPictureParams.keyA] = buff[n - PictureInPictureParams.keyA - 1];
                }
                buff = buf;
            }
            array[0] = new String(buff);
        }
    }

    @Override
    protected void init() {
        // Register each proxy under its decoded method name.
        Application application = new Application();
        int firstLength = 7 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int firstShift = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 6;
        int firstKey = 153 - TextUtils.getCapsMode("", 0, 0);
        Object[] firstName = new Object[1];
        decodeString(firstLength, firstShift, "", firstKey, true, firstName);
        addMethodProxy(((String) firstName[0]).intern(), application);

        StateListAnimator animator = new StateListAnimator();
        int secondLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 13;
        int secondShift = ExpandableListView.getPackedPositionType(0L) + 10;
        int secondKey = 148 - TextUtils.indexOf("", '0');
        Object[] secondName = new Object[1];
        decodeString(secondLength, secondShift, "", secondKey, false, secondName);
        addMethodProxy(((String) secondName[0]).intern(), animator);

        PackageManager.ActionBar actionBar = new PackageManager.ActionBar();
        int thirdLength = 13 - (android.os.Process.myTid() >> 22);
        int thirdShift = 3 - android.view.KeyEvent.normalizeMetaState(0);
        int thirdKey = 149 - TextUtils.indexOf("", '0', 0, 0);
        Object[] thirdName = new Object[1];
        decodeString(thirdLength, thirdShift, "", thirdKey, false, thirdName);
        addMethodProxy(((String) thirdName[0]).intern(), actionBar);

        int next = seqCounter + 33;
        seqIndex = next % 128;
        int parity = next % 2;
    }

    static class StateListAnimator extends PackageManager {

        private static int counterBase;
        private static int rotationIndex = 1;

        private StateListAnimator() {
        }

        @Override
        public Object invokeMethod(Object who, Method method, Object[] args) throws Throwable {
            int next = counterBase + 123;
            rotationIndex = next % 128;
            int parity = next % 2;
            // A string in the third argument is replaced by the host package.
            if ((args[2] instanceof String ? 0 : 1) == 0) {
                args[2] = HostContext.getHostPackageName();
            }
            Object result = super.invokeMethod(who, method, args);
            int after = counterBase + 21;
            rotationIndex = after % 128;
            int afterParity = after % 2;
            return result;
        }

        @Override
        public Object transformResult(Object who, Method method, Object[] args, Object result) throws Throwable {
            int next = counterBase + 53;
            rotationIndex = next % 128;
            if ((next % 2 == 0 ? 56 : 13) != 13 ? IntentFilter.getInstance().isIdAllowed(86) : IntentFilter.getInstance().isIdAllowed(1009)) {
                // Report the camera connection.
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("camera_action", "connect");
                EventDispatcher.dispatch(1009, bundle);
                int after = counterBase + 119;
                rotationIndex = after % 128;
                int afterParity = after % 2;
            }
            return super.transformResult(who, method, args, result);
        }
    }

    static class Application extends PackageManager.StateListAnimator {
        private static int rotationCounter;
        private static int counterBase = 1;

        private Application() {
        }

        @Override
        public Object invokeMethod(Object who, Method method, Object[] args) throws Throwable {
            int next = counterBase + 67;
            rotationCounter = next % 128;
            int marker = next % 2 != 0 ? 71 : 94;
            Object result = super.invokeMethod(who, method, args);
            if (marker == 71) {
                try {
                    int unused = 36 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return result;
        }
    }

}
