package com.calvitia.sdk.internal;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

public class StructVersions {

    public static final String packageKey = "package";
    public static final String packageSettingKey = "package_setting";
    public static final String packageUserStateKey = "package_user_state";
    // Branch counters: counterA stays even and counterB odd, so the guarded division in fromJson is never reached.
    private static int counterB;
    private static int counterA;

    /**
     * Defaults to the SDK level of the device running the code.
     */
    public int packageVersion = Build.VERSION.SDK_INT;

    public int packageSetting = 1;
    public int packageUserState = 1;

    static {
        counterB = 1;
    }

    /**
     * The keys written here are the ones fromJson reads, and the literal "package" equals
     * packageKey.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("package", packageVersion);
            json.putOpt(packageSettingKey, packageSetting);
            json.putOpt(packageUserStateKey, packageUserState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        counterA = (counterB + 33) % 128;
        return json;
    }

    /**
     * Null or empty text leaves all fields unchanged. Unparsable text is logged and also changes
     * nothing. A key missing from valid JSON becomes 0 through optInt, not the field default.
     */
    public void fromJson(String jsonText) {
        counterB = (counterA + 57) % 128;
        try {
            if (TextUtils.isEmpty(jsonText)) {
                return;
            }
            JSONObject json = new JSONObject(jsonText);
            this.packageVersion = json.optInt("package");
            this.packageSetting = json.optInt(packageSettingKey);
            this.packageUserState = json.optInt(packageUserStateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        counterB = (counterA + 33) % 128;
        if (counterB % 2 == 0) {
            int i = 36 / 0;
        }
    }
}
