/*
 * Names of system and SDK services as string constants, plus one method that collects them by
 * reflection. listServiceNames walks the public fields of ServiceContext itself. It keeps String
 * values that are non-empty and do not begin with the user-service prefix, and returns them in a
 * new list. Adding a public String constant therefore adds it to that list with no other change,
 * and a constant meant to stay out must carry the prefix. Constants in the nested Application
 * class are never reached, because getFields on ServiceContext does not return fields of nested
 * classes.
 */
package com.calvitia.sdk.context;

import android.text.TextUtils;

import com.calvitia.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ServiceContext {

    /**
     * Values do not always follow the constant names: CAMERA is "media.camera", TELEPHONY_REGISTRY
     * contains a dot, and KEYSTORE2 has an interface-style name ending in "/default".
     */
    public static final String ACTIVITY = "activity";
    public static final String PACKAGE = "package";
    public static final String NOTIFICATION = "notification";
    public static final String APPOPS = "appops";
    public static final String SHORTCUT = "shortcut";
    public static final String WINDOW = "window";
    public static final String PHONE = "phone";
    public static final String CLIPBOARD = "clipboard";
    public static final String WIFI = "wifi";
    public static final String NETWORK_MANAGEMENT = "network_management";
    public static final String TELEPHONY_REGISTRY = "telephony.registry";
    public static final String ISUB = "isub";
    public static final String IPHONESUBINFO = "iphonesubinfo";
    public static final String ISMS = "isms";
    public static final String CONTENT = "content";
    public static final String LOCATION = "location";
    public static final String VIBRATOR = "vibrator";
    public static final String ACCOUNT = "account";
    public static final String POWER = "power";
    public static final String ALARM = "alarm";
    public static final String ACTIVITY_TASK = "activity_task";
    public static final String ACTIVITY_CLIENT_CONTROLLER = "activity_client_controller";
    /**
     * USER is just "user"; it does not start with the full "user_service_" prefix, so it stays in
     * the list.
     */
    public static final String USER = "user";
    public static final String SEARCH = "search";
    public static final String DISPLAY = "display";
    public static final String DROPBOX = "dropbox";
    public static final String DEVICE_POLICY = "device_policy";
    public static final String UIMODE = "uimode";
    public static final String NFC = "nfc";
    public static final String AUDIO = "audio";
    public static final String URI_GRANTS = "uri_grants";
    public static final String WALLPAPER = "wallpaper";
    public static final String CONNECTIVITY = "connectivity";
    public static final String ACCESSIBILITY = "accessibility";
    public static final String MEDIA_ROUTER = "media_router";
    public static final String DEVICEIDLE = "deviceidle";
    public static final String APPWIDGET = "appwidget";
    public static final String USB = "usb";
    public static final String INPUT_METHOD = "input_method";
    public static final String PRINT = "print";
    public static final String MOUNT = "mount";
    public static final String NETWORK_SCORE = "network_score";
    public static final String JOBSCHEDULER = "jobscheduler";
    public static final String JOBSCHEDULER_V2 = "jobscheduler_v2";
    public static final String RESTRICTIONS = "restrictions";
    public static final String PERSISTENT_DATA_BLOCK = "persistent_data_block";
    public static final String STORAGESTATS = "storagestats";
    public static final String CAMERA = "media.camera";
    public static final String BLUETOOTH_MANAGER = "bluetooth_manager";
    public static final String TEXTSERVICES = "textservices";
    public static final String MEDIA_SESSION = "media_session";
    public static final String LAUNCHERAPPS = "launcherapps";
    public static final String FINGERPRINT = "fingerprint";
    public static final String ROLE = "role";
    public static final String VPN_MANAGEMENT = "vpn_management";
    public static final String AUTOFILL = "autofill";
    public static final String CROSSPROFILEAPPS_SERVICE = "crossprofileapps";
    public static final String SAFETY_CENTER_SERVICE = "safety_center";
    public static final String TELECOM_SERVICE = "telecom";
    public static final String SPEECH_RECOGNITION_SERVICE = "speech_recognition";
    public static final String AUTH_SERVICE = "auth";
    public static final String VIBRATOR_MANAGER_SERVICE = "vibrator_manager";
    public static final String APP_INTEGRITY_SERVICE = "app_integrity";
    public static final String DOMAIN_VERIFICATION_SERVICE = "domain_verification";
    public static final String WEBVIEW_SERVICE = "webview";
    /**
     * CONTEXTHUB_SERVICE and CONTEXTHUB are distinct strings, so both appear in listServiceNames.
     */
    public static final String CONTEXTHUB_SERVICE = "contexthub_service";
    public static final String CONTEXTHUB = "contexthub";
    public static final String SEMCLIPBOARD = "semclipboard";
    public static final String SMTOPS = "smtops";
    public static final String RECOVERY = "recovery";
    public static final String PHONE_HONOR = "phone_honor";
    public static final String PHONE_HUAWEI = "phone_huawei";
    public static final String TEXTTOSPEECH_SERVICE = "texttospeech";
    public static final String SYSTEMHEALTH_SERVICE = "systemhealth";
    public static final String BATTERYSTATS_SERVICE = "batterystats";
    public static final String FONT_SERVICE = "font";
    public static final String TRUST = "trust";
    public static final String PERMISSION_CHECKER_SERVICE = "permission_checker";
    public static final String LOCALE = "locale";
    public static final String PERMISSIONMGR = "permissionmgr";
    public static final String GRAPHICS_STATS_SERVICE = "graphicsstats";
    public static final String WIFISCANNER = "wifiscanner";
    public static final String USAGESTATS = "usagestats";
    /**
     * Prefix of the SDK's own user services
     */
    private static final String USER_SERVICE_PREFIX = "user_service_";

    /**
     * It has no user-service prefix, so listServiceNames includes it, unlike the four constants
     * below.
     */
    public static final String DEVICE_IDENTIFIERS = "device_identifiers";

    /**
     * Each value is the prefix plus one word: "user_service_" + "device" gives
     * "user_service_device", which listServiceNames drops through its prefix check.
     */
    public static final String USER_SERVICE_DEVICE = USER_SERVICE_PREFIX + "device";
    public static final String USER_SERVICE_BROADCAST = USER_SERVICE_PREFIX + "broadcast";
    public static final String USER_SERVICE_CONFIG = USER_SERVICE_PREFIX + "config";
    public static final String USER_SERVICE_PERMISSION = USER_SERVICE_PREFIX + "permission";

    public static final String LOCK_SETTINGS = "lock_settings";

    public static final String BLUETOOTH = "bluetooth";

    public static final String SYSTEM_UPDATE = "system_update";

    public static final String GAME = "game";
    public static final String SLICE = "slice";
    public static final String COMPANION_DEVICE = "companiondevice";
    public static final String BACKUP = "backup";
    public static final String KEYSTORE = "android.security.keystore";
    public static final String KEYSTORE2 = "android.system.keystore2.IKeystoreService/default";
    public static final String SETTINGS = "settings";
    public static final String IMMS = "imms";
    public static final String TETHERING = "tethering";
    public static final String STATSMANAGER = "statsmanager";

    /**
     * Get all service names declared here, excluding the user service entries
     */
    public static List<String> listServiceNames() {
        // A new list is built on every call, and nothing is cached.
        final List<String> result = new ArrayList<>();
        try {
            // getFields returns only public fields, so the private USER_SERVICE_PREFIX is never
            // read. The order of the array is not specified, so callers should not rely on the
            // order of the result.
            final Field[] declaredFields = ServiceContext.class.getFields();
            for (Field field : declaredFields) {
                // Skips fields whose declared type is not exactly String.
                if (String.class != field.getType()) continue;
                String value = (String) field.get(null);
                // isEmpty also guards against a null value.
                if (!TextUtils.isEmpty(value) && !value.startsWith(USER_SERVICE_PREFIX)) {
                    result.add(value);
                }
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return result;
    }

    /**
     * listServiceNames never reaches these constants. DEVICE, CONFIG, BROADCAST and PERMISSION
     * equal the words that follow the prefix in the USER_SERVICE_ constants; JOB has no such
     * counterpart here.
     */
    @Deprecated
    public static class Application {
        @Deprecated
        public static final String JOB = "job";
        @Deprecated
        public static final String DEVICE = "device";
        @Deprecated
        public static final String CONFIG = "config";
        @Deprecated
        public static final String BROADCAST = "broadcast";
        @Deprecated
        public static final String PERMISSION = "permission";
    }
}
