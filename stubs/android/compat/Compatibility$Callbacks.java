package android.compat;

/**
 * Stand-in for Android 11's {@code android.compat.Compatibility.Callbacks} (API 30), which the
 * compile target (android-all 15) no longer holds: only {@code compat.LiteCompatibility}'s API 30
 * path subclasses it. On an API 30 device the framework's own class is loaded in its place; on later
 * releases nothing loads it. It behaves as the framework's base does: every change is enabled and a
 * report does nothing.
 */
public abstract class Compatibility$Callbacks {

    protected Compatibility$Callbacks() {
    }

    protected void reportChange(long changeId) {
    }

    protected boolean isChangeEnabled(long changeId) {
        return true;
    }
}
