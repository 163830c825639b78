package com.calvitia.sdk.stub;

import android.content.AttributionSource;
import android.database.MatrixCursor;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.application.ContentProviderInterceptor;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.systemservice.HostPackageManager;
import com.calvitia.sdk.event.EventDispatcher;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSource;
import com.calvitia.sdk.reflect.android.content.Ref_AttributionSourceState;
import com.calvitia.sdk.servicehook.MethodHandler;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

/**
 * ContentProvider监听器
 * 对获取的数据进行拦截，若要拦截数据需要自己实现ContentProviderInterceptor接口
 */
public class BaseContentProviderStub extends ProxyStub {

    public static char[] charTable = {};
    public static char[] keyTable = {};
    public static boolean useByteSource = true;
    public static boolean useCharSource = true;
    public static final String QUERY_ARG_SQL_SELECTION = "android:query-arg-sql-selection";
    public static final String QUERY_ARG_SQL_SELECTION_ARGS = "android:query-arg-sql-selection-args";
    public static final String QUERY_ARG_SQL_SORT_ORDER = "android:query-arg-sql-sort-order";
    public static int offset = 120;
    public static char base = '\u0005';

    private final boolean enabled;
    private final String label;
    private static int branchState;
    private static int branchSeed = 1;

    public BaseContentProviderStub(Object target, boolean enabled) {
        super(target);
        this.label = "";
        this.enabled = enabled;
    }

    private String formatArgs(Object[] args) {
        if (args != null) {
            int step = branchSeed + 15;
            branchState = step % 128;
            if (step % 2 != 0) {
                int length = args.length;
                try {
                    int trap = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (length <= 0) {
                    return "";
                }
            } else if (args.length <= 0) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < args.length; index++) {
                int loopStep = branchSeed + 75;
                branchState = loopStep % 128;
                int parity = loopStep % 2;
                int hasMore = 1;
                if (parity != 0) {
                    boolean isArray = args[index] instanceof Object[];
                    try {
                        int trap = 16 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!isArray) {
                        builder.append(args[index]);
                    } else {
                        builder.append(Arrays.toString((Object[]) args[index]));
                    }
                } else if (!(args[index] instanceof Object[])) {
                    builder.append(args[index]);
                } else {
                    builder.append(Arrays.toString((Object[]) args[index]));
                }
                if (index == args.length - 1) {
                    hasMore = 0;
                }
                if (hasMore != 0) {
                    builder.append("");
                }
            }
            return builder.toString();
        }
        return "";
    }

    // 按字符对查表解码字符串
    private static void decodeStringA(String encoded, int length, byte shift, Object[] out) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] table = keyTable;
            char width = base;
            char[] chars = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                chars[pairLength] = (char) (source[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < pairLength) {
                    PairCipherState.first = source[PairCipherState.index];
                    PairCipherState.second = source[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        chars[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        chars[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / width;
                        PairCipherState.firstColumn = PairCipherState.first % width;
                        PairCipherState.secondRow = PairCipherState.second / width;
                        PairCipherState.secondColumn = PairCipherState.second % width;
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + width - 1) % width;
                            PairCipherState.secondRow = (PairCipherState.secondRow + width - 1) % width;
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                            int position = PairCipherState.index;
                            chars[position] = table[firstIndex];
                            chars[position + 1] = table[secondIndex];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = (PairCipherState.firstColumn + width - 1) % width;
                            PairCipherState.secondColumn = (PairCipherState.secondColumn + width - 1) % width;
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                            int position = PairCipherState.index;
                            chars[position] = table[firstIndex];
                            chars[position + 1] = table[secondIndex];
                        } else {
                            int firstIndex = PairCipherState.firstRow * width + PairCipherState.secondColumn;
                            int secondIndex = PairCipherState.secondRow * width + PairCipherState.firstColumn;
                            int position = PairCipherState.index;
                            chars[position] = table[firstIndex];
                            chars[position + 1] = table[secondIndex];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                chars[i] ^= 0x359a;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    // 倒序查表解码字符串
    private static void decodeStringB(int[] codes, String text, String bytesText, int shift, Object[] out) {
        try {
            byte[] bytes = bytesText != null ? bytesText.getBytes("ISO-8859-1") : null;
            char[] textChars = text != null ? text.toCharArray() : null;
            String result;
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int tableOffset = offset;
                if (useByteSource) {
                    char[] chars = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        chars[position] = (char) (table[bytes[last - current] + shift] - tableOffset);
                        TableCipherState.index = current + 1;
                    }
                    result = new String(chars);
                } else if (useCharSource) {
                    char[] chars = new char[TableCipherState.length = textChars.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        chars[position] = (char) (table[textChars[last - current] - shift] - tableOffset);
                        TableCipherState.index = current + 1;
                    }
                    result = new String(chars);
                } else {
                    char[] chars = new char[TableCipherState.length = codes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        chars[position] = (char) (table[codes[last - current] - shift] - tableOffset);
                        TableCipherState.index = current + 1;
                    }
                    result = new String(chars);
                }
            }
            out[0] = result;
        } catch (Throwable undeclared) {
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override
    public void init() {
        Map<String, MethodHandler> handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler = new DefaultMethodHandler();
        Object[] decoded = new Object[1];
        decodeStringB(null, null, "", AndroidCharacter.getMirror('0') + 79, decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler);
        handlerMap = this.handlers;
        QueryMethodHandler queryHandler = new QueryMethodHandler();
        decoded = new Object[1];
        decodeStringA("", android.view.View.getDefaultSize(0, 0) + 5, (byte) (51 - android.view.View.resolveSize(0, 0)), decoded);
        handlerMap.put(((String) decoded[0]).intern(), queryHandler);
        handlerMap = this.handlers;
        DelegatingMethodHandler delegatingHandler = new DelegatingMethodHandler();
        long nanos = SystemClock.elapsedRealtimeNanos();
        decoded = new Object[1];
        decodeStringB(null, null, "", (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 126, decoded);
        handlerMap.put(((String) decoded[0]).intern(), delegatingHandler);
        handlerMap = this.handlers;
        ForwardingMethodHandler forwardingHandler = new ForwardingMethodHandler();
        decoded = new Object[1];
        decodeStringB(null, null, "", TextUtils.lastIndexOf("", '0', 0, 0) + 128, decoded);
        handlerMap.put(((String) decoded[0]).intern(), forwardingHandler);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler1 = new DefaultMethodHandler();
        decoded = new Object[1];
        decodeStringA("", (android.os.Process.myTid() >> 22) + 6, (byte) ((ViewConfiguration.getTapTimeout() >> 16) + 31), decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler1);
        handlerMap = this.handlers;
        PassThroughMethodHandler passThroughHandler = new PassThroughMethodHandler();
        decoded = new Object[1];
        decodeStringA("", ExpandableListView.getPackedPositionGroup(0L) + 6, (byte) (56 - ExpandableListView.getPackedPositionType(0L)), decoded);
        handlerMap.put(((String) decoded[0]).intern(), passThroughHandler);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler2 = new DefaultMethodHandler();
        decoded = new Object[1];
        decodeStringB(null, null, "", 126 - TextUtils.lastIndexOf("", '0', 0), decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler2);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler3 = new DefaultMethodHandler();
        decoded = new Object[1];
        decodeStringB(null, null, "", (android.view.KeyEvent.getMaxKeyCode() >> 16) + 127, decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler3);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler4 = new DefaultMethodHandler();
        long elapsed = SystemClock.elapsedRealtime();
        decoded = new Object[1];
        decodeStringB(null, null, "", (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) + 126, decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler4);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler5 = new DefaultMethodHandler();
        decoded = new Object[1];
        decodeStringA("", android.view.View.MeasureSpec.getMode(0) + 12, (byte) (5 - (ViewConfiguration.getLongPressTimeout() >> 16)), decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler5);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler6 = new DefaultMethodHandler();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decoded = new Object[1];
        decodeStringA("", 14 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), (byte) (107 - TextUtils.indexOf("", '0', 0)), decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler6);
        handlerMap = this.handlers;
        DefaultMethodHandler defaultHandler7 = new DefaultMethodHandler();
        decoded = new Object[1];
        decodeStringA("", android.view.KeyEvent.keyCodeFromString("") + 18, (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 120), decoded);
        handlerMap.put(((String) decoded[0]).intern(), defaultHandler7);
        if (AndroidVersionCompat.isOreoOrLater()) {
            handlerMap = this.handlers;
            DefaultMethodHandler defaultHandler8 = new DefaultMethodHandler();
            decoded = new Object[1];
            decodeStringA("", 55 - AndroidCharacter.getMirror('0'), (byte) (TextUtils.indexOf("", "", 0, 0) + 35), decoded);
            handlerMap.put(((String) decoded[0]).intern(), defaultHandler8);
            int step = branchState + 47;
            branchSeed = step % 128;
            int parity = step % 2;
        }

        int step = branchState + 77;
        branchSeed = step % 128;
        int parity = step % 2;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class PassThroughMethodHandler extends DefaultMethodHandler {
        private static int branchState;
        private static int branchSeed = 1;

        private PassThroughMethodHandler() {
            super();
        }

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int step = branchState + 73;
            branchSeed = step % 128;
            int parity = step % 2;
            Object result = super.invokeMethod(target, method, args);
            int nextStep = branchSeed + 101;
            branchState = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    class DelegatingMethodHandler extends DefaultMethodHandler {
        private static int branchState;
        private static int branchSeed = 1;

        private DelegatingMethodHandler() {
            super();
        }

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int step = branchSeed + 115;
            branchState = step % 128;
            if (step % 2 == 0) {
                return super.invokeMethod(target, method, args);
            }
            super.invokeMethod(target, method, args);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    protected class QueryMethodHandler extends DefaultMethodHandler {
        private static int branchState;
        private static int branchSeed = 1;

        protected QueryMethodHandler() {
            super();
        }

        private android.database.Cursor queryHooked(Object target, Method method, Object[] args) {
            int step = branchSeed + 49;
            branchState = step % 128;
            int parity = step % 2;
            android.database.Cursor cursor;
            done: {
                Object original;
                Throwable error;
                intercepted: {
                    try {
                        if (parity == 0) {
                            //拦截uri
                            android.net.Uri uri = extractUri(args);
                            if (uri != null) {
                                String[] projection = extractProjection(args);
                                android.os.Bundle queryArgs = extractBundle(args);
                                ContentProviderInterceptor interceptor = ContentProviderInterceptorRegistry.getInstance().getContentProviderInterceptor(uri.toString());
                                if (interceptor == null) {
                                    return null;
                                }
                                original = queryOriginal(target, method, args);
                                if (original instanceof android.database.Cursor) {
                                    failed: {
                                        try {
                                            try {
                                                cursor = interceptor.interceptQuery((android.database.Cursor) original, uri, projection, queryArgs);
                                            } catch (Exception e) {
                                                AppLogger.logException(e);
                                                break failed;
                                            }
                                        } catch (Throwable e) {
                                            if (!((android.database.Cursor) original).isClosed()) {
                                                ((android.database.Cursor) original).close();
                                            }
                                            throw e;
                                        }
                                        if (!((android.database.Cursor) original).isClosed()) {
                                            break intercepted;
                                        }
                                        break done;
                                    }
                                    // 拦截失败时关闭原始游标
                                    if (!((android.database.Cursor) original).isClosed()) {
                                        ((android.database.Cursor) original).close();
                                    }
                                    return null;
                                }
                            }
                            return null;
                        }
                        extractUri(args);
                    } catch (Throwable e) {
                        error = e;
                        AppLogger.logThrowable(error);
                        return null;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                // 拦截成功后关闭原始游标
                int closeStep = branchSeed + 57;
                branchState = closeStep % 128;
                int closeParity = closeStep % 2;
                try {
                    ((android.database.Cursor) original).close();
                    break done;
                } catch (Throwable e) {
                    error = e;
                }
                AppLogger.logThrowable(error);
                return null;
            }
            int returnStep = branchSeed + 37;
            branchState = returnStep % 128;
            int returnParity = returnStep % 2;
            return cursor;
        }

        private String[] extractProjection(Object[] args) {
            if (AndroidVersionCompat.isAboveAndroid11()) {
                int step = branchSeed + 93;
                int state = branchState = step % 128;
                int parity = step % 2;
                String[] projection = (String[]) args[2];
                int nextStep = state + 105;
                branchSeed = nextStep % 128;
                int nextParity = nextStep % 2;
                return projection;
            }
            if (AndroidVersionCompat.isAboveAndroid10()) {
                return (String[]) args[3];
            }
            return (String[]) args[2];
        }

        private android.net.Uri extractUri(Object[] args) {
            if (AndroidVersionCompat.isAboveAndroid11()) {
                int step = branchState + 103;
                branchSeed = step % 128;
                return (android.net.Uri) (step % 2 != 0 ? args[1] : args[1]);
            }
            if (AndroidVersionCompat.isAboveAndroid10()) {
                int step = branchState + 77;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    return (android.net.Uri) args[4];
                }
                return (android.net.Uri) args[2];
            }
            return (android.net.Uri) args[1];
        }

        private android.os.Bundle extractBundle(Object[] args) {
            int step = branchState + 77;
            branchSeed = step % 128;
            int parity = step % 2;
            if (!AndroidVersionCompat.isAboveAndroid11()) {
                if (AndroidVersionCompat.isAboveAndroid10()) {
                    return (android.os.Bundle) args[4];
                }
                android.os.Bundle bundle = (android.os.Bundle) args[3];
                int nextStep = branchSeed + 15;
                branchState = nextStep % 128;
                if (nextStep % 2 == 0) {
                    return bundle;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int nextStep = branchState + 117;
            branchSeed = nextStep % 128;
            if (nextStep % 2 == 0) {
                return (android.os.Bundle) args[5];
            }
            return (android.os.Bundle) args[3];
        }

        private Object queryOriginal(Object target, Method method, Object[] args) throws Throwable {
            fallback: {
                Exception error;
                failed: {
                    android.net.Uri uri;
                    String scheme;
                    String host;
                    try {
                        uri = extractUri(args);
                        if (uri == null) {
                            break fallback;
                        }
                        scheme = uri.getScheme();
                        host = uri.getHost();
                        if (scheme == null) {
                            break fallback;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int step = branchState + 71;
                    branchSeed = step % 128;
                    if (step % 2 != 0) {
                        if (host != null) {
                            try {
                                if (!scheme.equals("content")) {
                                    break fallback;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int hostStep = branchSeed + 5;
                            branchState = hostStep % 128;
                            int marker = hostStep % 2 != 0 ? 45 : 20;
                            MatrixCursor cursor;
                            blocked: {
                                try {
                                    if (marker == 20) {
                                        // 短信相关uri在未授予读取短信权限时返回空游标
                                        if (!host.equals("sms") && !host.equals("mms")
                                                && !host.equals("mms-sms") || HostPackageManager.getInstance()
                                                .checkPermission2("android.permission.READ_SMS", HostContext.getPackageName()) == 0) {
                                            break fallback;
                                        }
                                        AppLogger.logMessage("ContentProvider.query matrix cursor -> " + uri);
                                        cursor = new MatrixCursor(new String[0]);
                                        break blocked;
                                    }
                                    host.equals("sms");
                                } catch (Exception e) {
                                    error = e;
                                    break failed;
                                }
                                try {
                                    try {
                                        throw null;
                                    } catch (Exception e) {
                                        error = e;
                                        break failed;
                                    }
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int returnStep = branchSeed + 47;
                            branchState = returnStep % 128;
                            int returnParity = returnStep % 2;
                            return cursor;
                        }
                        break fallback;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                AppLogger.logException(error);
            }
            try {
                return super.invokeMethod(target, method, args);
            } catch (Exception e) {
                AppLogger.logError(method.getName() + "" + Arrays.toString(args) + "", e);
                throw e;
            }
        }

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int step = branchSeed + 75;
            branchState = step % 128;
            int parity = step % 2;
            android.database.Cursor cursor = this.queryHooked(target, method, args);
            if (cursor != null) {
                return cursor;
            }
            int nextStep = branchState + 57;
            branchSeed = nextStep % 128;
            if (nextStep % 2 != 0) {
                return this.queryOriginal(target, method, args);
            }
            this.queryOriginal(target, method, args);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    protected class DefaultMethodHandler extends ProxyMethodHandler {
        private static int branchState;
        private static int branchSeed = 1;

        @Override
        public boolean isHandled(Object target, Method method, Object[] args) {
            //修改方法入参
            replaceArgs: {
                if (enabled) {
                    int state = DefaultMethodHandler.branchState;
                    int step = state + 9;
                    DefaultMethodHandler.branchSeed = step % 128;
                    if (step % 2 == 0) {
                        try {
                            int trap = 48 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (args == null) {
                            break replaceArgs;
                        }
                    } else if (args == null) {
                        break replaceArgs;
                    }
                    //获取方法入参第一个元素
                    if (args.length > 0 && args[0] instanceof String) {
                        state += 105;
                        DefaultMethodHandler.branchSeed = state % 128;
                        if (state % 2 == 0) {
                            String packageName = (String) args[1];
                            if (!PackageChecker.getInstance().matches(packageName)) {
                                break replaceArgs;
                            }
                        } else {
                            String packageName = (String) args[0];
                            if (!PackageChecker.getInstance().matches(packageName)) {
                                break replaceArgs;
                            }
                        }
                        int hostStep = DefaultMethodHandler.branchState + 71;
                        DefaultMethodHandler.branchSeed = hostStep % 128;
                        if (hostStep % 2 == 0) {
                            args[0] = HostContext.getPackageName();
                        } else {
                            args[0] = HostContext.getPackageName();
                        }
                    }
                }
            }
            updateSource: {
                Exception error;
                failed: {
                    try {
                        if (!AndroidVersionCompat.isAboveAndroid11()) {
                            break updateSource;
                        }
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int step = DefaultMethodHandler.branchState + 31;
                    DefaultMethodHandler.branchSeed = step % 128;
                    int parity = step % 2;
                    try {
                        //获取设置的参数中是否有指定类型参数
                        int index = ProxyMethodHandler.indexOfInstance(args, AttributionSource.class);
                        if (index < 0) {
                            break updateSource;
                        }
                        //记录AttributionSource类型参数
                        AttributionSource source = (AttributionSource) args[index];
                        if (source == null) {
                            break updateSource;
                        }
                        AttributionSource copy = (AttributionSource) RefHelper.newInstance(AttributionSource.class,
                                source, source.getNext());
                        if (copy != null) {
                            args[index] = copy;
                            Object sourceState = Ref_AttributionSource.mAttributionSourceState(copy);
                            if (enabled) {
                                Ref_AttributionSourceState.setUid(sourceState, HostContext.getUid());
                                Ref_AttributionSourceState.setPackageName(sourceState, HostContext.getPackageName());
                                break updateSource;
                            }
                            String virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
                            Ref_AttributionSourceState.setUid(sourceState, VirtualClient.getInst().getVirtualClientUid());
                            Ref_AttributionSourceState.setPackageName(sourceState, virtualClientPkgName);
                            break updateSource;
                        }
                        EventDispatcher.dispatch("AttributionSource",
                                "BaseContentProviderStub DefaultMethodHandler AttributionSource is null", null);
                    } catch (Exception e) {
                        error = e;
                        break failed;
                    }
                    int nullStep = DefaultMethodHandler.branchState + 75;
                    DefaultMethodHandler.branchSeed = nullStep % 128;
                    int nullParity = nullStep % 2;
                    break updateSource;
                }
                AppLogger.logThrowable(error);
            }
            boolean handled = super.isHandled(target, method, args);
            int step = DefaultMethodHandler.branchState + 17;
            DefaultMethodHandler.branchSeed = step % 128;
            if (step % 2 != 0) {
                return handled;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    class ForwardingMethodHandler extends DefaultMethodHandler {
        private static int branchState;
        private static int branchSeed = 1;

        private ForwardingMethodHandler() {
            super();
        }

        @Override
        public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
            int step = branchSeed + 33;
            branchState = step % 128;
            if (step % 2 == 0) {
                Object result = super.invokeMethod(target, method, args);
                int nextStep = branchState + 113;
                branchSeed = nextStep % 128;
                if (nextStep % 2 != 0) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            super.invokeMethod(target, method, args);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
