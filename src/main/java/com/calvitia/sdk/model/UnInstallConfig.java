/*
 * Holds two uninstall flags, one to keep user data and one to keep dependencies, both false by
 * default. They are set through the Builder and round-tripped through JSON under the keys
 * "keepUserData" and "keepDependencies".
 */
package com.calvitia.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UnInstallConfig implements JSONModel {

    private boolean keepUserData;
    private boolean keepDependencies;

    /**
     * Copies the Builder's flags at the moment build calls it, so later Builder changes do not
     * reach a config that has already been built.
     */
    public UnInstallConfig(Builder builder) {
        this.keepUserData = builder.keepUserData;
        this.keepDependencies = builder.keepDependencies;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("keepUserData", keepUserData);
        json.putOpt("keepDependencies", keepDependencies);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        this.keepUserData = json.optBoolean("keepUserData");
        this.keepDependencies = json.optBoolean("keepDependencies");
    }

    public boolean isKeepDependencies() {
        return keepDependencies;
    }

    public boolean isKeepUserData() {
        return keepUserData;
    }

    public static final class Builder {

        private boolean keepUserData;
        private boolean keepDependencies;

        public UnInstallConfig build() {
            return new UnInstallConfig(this);
        }

        public Builder setKeepUserData(boolean keepUserData) {
            this.keepUserData = keepUserData;
            return this;
        }

        private Builder setKeepDependencies(boolean keepDependencies) {
            this.keepDependencies = keepDependencies;
            return this;
        }
    }

}
