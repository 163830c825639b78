/*
 * Holds an optional extras Bundle, set through the nested Builder. The constructor takes the
 * Builder's reference as it is, so extras stay null unless setExtras was called before build.
 */
package com.calvitia.sdk.model;

import android.os.Bundle;

public class StartActivityConfig {

    private Bundle extras;

    private StartActivityConfig(Builder builder) {
        this.extras = builder.extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final class Builder {

        private Bundle extras;

        public StartActivityConfig build() {
            return new StartActivityConfig(this);
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }
    }
}
