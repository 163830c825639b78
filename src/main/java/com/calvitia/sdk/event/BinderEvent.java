/*
 * Holds the int event ids plus the String Bundle keys and values that event producers and
 * consumers share, and two logging helpers that read only their argument and this class's own
 * constants. EventDispatcher sends Bundles filled under these keys, with ids such as EVENT_CRASH
 * and EVENT_WARNING. bundleToString renders a Bundle as one line. findConstantName maps an id back
 * to the name of the public int constant that holds it, so logs can show names instead of numbers.
 */
package com.calvitia.sdk.event;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

@SuppressWarnings("unused")
public final class BinderEvent {

    /**
     * 事件 ID
     */
    public static final String KEY_EVENT_ID = "event_id";
    /**
     * 事件触发时间 (系统 UpTime) (java.long)
     */
    public static final String KEY_EVENT_UPTIME = "event_uptime";
    /**
     * 事件触发时间 (系统 currentTimeMillis) (java.long)
     */
    public static final String KEY_EVENT_TIMESTAMP = "event_timestamp";
    /**
     * Event ids are plain ints passed to EventDispatcher.dispatch. Each must differ from every
     * other public int constant here, or findConstantName may return either name, because
     * getFields gives no fixed order.
     */
    public static final int EVENT_1000 = 1000;
    public static final int EVENT_1001 = 1001;


    public static final int EVENT_1003 = 1003;
    public static final int EVENT_1004 = 1004;
    /**
     * 应用崩溃
     */
    public static final int EVENT_CRASH = 1005;
    public static final int EVENT_1006 = 1006;

    public static final int EVENT_1007 = 1007;
    public static final int EVENT_1008 = 1008;
    public static final int EVENT_1009 = 1009;
    /**
     * 警告信息
     */
    public static final int EVENT_WARNING = 1010;
    public static final int EVENT_1011 = 1011;

    public static final int EVENT_1013 = 1013;

    public static final int EVENT_1002 = 1002;
    public static final int EVENT_1012 = 1012;
    public static final int EVENT_1015 = 1015;
    public static final int EVENT_1016 = 1016;
    // ---------------------------------------- Extra key define ----------------------------------------

    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_VERSION_CODE = "version_code";
    public static final String KEY_PACKAGE_NAME_ARRAY = "package_name_array";
    public static final String KEY_PROCESS_NAME = "process_name";
    public static final String KEY_PID = "pid";
    public static final String KEY_UID = "uid";
    public static final String KEY_STUB_ID = "stub_id";
    public static final String KEY_MESSAGE = "message";
    /**
     * crash_type through thread_id are filled by EventDispatcher.dispatchCrash. stack_trace and
     * the two thread keys are also written by dispatchWarning.
     */
    public static final String KEY_CRASH_TYPE = "crash_type";
    public static final String KEY_CRASH_NAME = "crash_name";
    public static final String KEY_CRASH_MESSAGE = "crash_message";
    public static final String KEY_STACK_TRACE = "stack_trace";
    public static final String KEY_THREAD_NAME = "thread_name";
    public static final String KEY_THREAD_ID = "thread_id";
    public static final String KEY_CLASS_NAME = "class_name";
    public static final String KEY_REFERRER = "referrer";
    /**
     * The base_info_* keys other than pid are added by EventDispatcher.dispatch only after
     * VirtualClient has initialised. Receivers get them merged with the caller's extras, and a
     * caller key with the same name replaces the generated value.
     */
    public static final String KEY_BASE_INFO_PACKAGE_NAME = "base_info_package_name";
    public static final String KEY_BASE_INFO_RAW_PACKAGE_NAME = "base_info_raw_package_name";
    public static final String KEY_BASE_INFO_PROCESS_NAME = "base_info_process_name";
    public static final String KEY_BASE_INFO_RAW_PROCESS_NAME = "base_info_raw_process_name";
    public static final String KEY_BASE_INFO_REFERRER = "base_info_referrer";
    public static final String KEY_BASE_INFO_VERSION_CODE = "base_info_version_code";
    public static final String KEY_BASE_INFO_VERSION_NAME = "base_info_version_name";
    public static final String KEY_BASE_INFO_PID = "base_info_pid";
    public static final String KEY_BASE_INFO_UID = "base_info_uid";
    public static final String KEY_BASE_INFO_RAW_UID = "base_info_raw_uid";
    public static final String KEY_APP_NAME = "app_name";
    public static final String KEY_ICON_URI = "icon_uri";
    public static final String KEY_METHOD_NAME = "method_name";
    public static final String KEY_EVENT_NAME = "event_name";
    public static final String KEY_STATUS = "status";
    public static final String KEY_CODE = "code";
    public static final String KEY_OBJECT_ID = "object_id";
    public static final String KEY_CAMERA_ACTION = "camera_action";
    public static final String KEY_IS_OVERRIDE = "is_override";
    /**
     * The warn keys are written by dispatchWarning and are never null there: a part the caller
     * left empty is stored as "".
     */
    public static final String KEY_WARN_MESSAGE = "warn_message";
    public static final String KEY_WARN_TITLE = "warn_title";
    public static final String KEY_INSTALLING_ACTION = "installing_action";
    public static final String KEY_INSTALLATION_URI = "installation_uri";
    public static final String KEY_INSTALLER_PACKAGE_NAME = "installer_package_name";
    public static final String KEY_INTENT = "intent";
    public static final String VALUE_ON_CREATE = "onCreate";
    public static final String VALUE_ON_START = "onStart";
    public static final String VALUE_ON_RESUME = "onResume";
    public static final String VALUE_ON_PAUSE = "onPause";
    public static final String VALUE_ON_STOP = "onStop";
    public static final String VALUE_ON_DESTROY = "onDestroy";
    public static final String VALUE_INSTALL_START = "install_start";
    public static final String VALUE_PARSE_PACKAGE_NAME = "parse_package_name";

    public static final String VALUE_JAVA = "java";
    public static final String VALUE_NATIVE = "native";
    public static final String VALUE_ANR = "anr";
    public static final String VALUE_CONNECT = "connect";


    /**
     * Lists keys in keySet order as "[k1=v1, k2=v2]". A null bundle gives "", an empty one gives
     * "[]", and any exception while reading values is printed and also yields "".
     */
    public static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder("[");
            Set<String> keys = bundle.keySet();
            if (!keys.isEmpty()) {
                for (String key : keys) {
                    sb.append(key).append("=");
                    Object value = bundle.get(key);
                    // Arrays are listed element by element instead of by their identity
                    // string.
                    if (value instanceof Object[]) {
                        sb.append(Arrays.toString(((Object[]) value)));
                    } else if (value != null && value.getClass().isArray()) {
                        // Primitive arrays such as int[]{1, 2} are not Object[], so they are
                        // wrapped first. deepToString then gives "[[1, 2]]", and cutting the first
                        // and last character leaves "[1, 2]".
                        String s = Arrays.deepToString(new Object[]{value});
                        sb.append(s, 1, s.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    sb.append(", ");
                }
                // Removes the ", " left after the last entry; this only runs when at least one key
                // exists. For {a=1}, "[a=1, " becomes "[a=1" before "]" is appended.
                sb.delete(sb.length() - 2, sb.length());
            }
            sb.append("]");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares as strings, so both the Integer 1005 and the String "1005" yield "EVENT_CRASH".
     * Only public int fields are checked. With no match, or a null id, the String.valueOf text is
     * returned, for example "9999" or "null".
     */
    public static String findConstantName(Object id) {
        try {
            for (Field field : BinderEvent.class.getFields()) {
                try {
                    if (field.getType() == int.class) {
                        if (String.valueOf(field.getInt(null)).equals(String.valueOf(id))) {
                            return field.getName();
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        } catch (Exception ignore) {
        }
        return String.valueOf(id);
    }

}
