// Stand-in for Dynatrace OneAgent's UserPrivacyOptions (obfuscated g_2): e() = builder(), g(level) =
// withDataCollectionLevel, f(flag) = withCrashReportingOptedIn, d() = build().
package com.dynatrace.android.agent.conf;

/**
 * Holds the level and crash flag exactly as set on the builder; d() builds even if g was never
 * called, leaving the level null.
 */
public final class g_2 {

    final DataCollectionLevel dataCollectionLevel;
    final boolean crashReportingOptedIn;

    private g_2(DataCollectionLevel dataCollectionLevel, boolean crashReportingOptedIn) {
        this.dataCollectionLevel = dataCollectionLevel;
        this.crashReportingOptedIn = crashReportingOptedIn;
    }

    public static Builder e() {
        return new Builder();
    }

    public static final class Builder {

        private DataCollectionLevel level;
        private boolean crashReporting;

        public Builder g(DataCollectionLevel level) {
            this.level = level;
            return this;
        }

        public Builder f(boolean crashReporting) {
            this.crashReporting = crashReporting;
            return this;
        }

        public g_2 d() {
            return new g_2(level, crashReporting);
        }
    }
}
