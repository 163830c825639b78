package top.canyie.pine;

import java.lang.reflect.Member;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Pine ART method-hook library (not served by any registry). Pine rewrites the
 * entry of a method inside the ART runtime; a JVM has no such entry, so this stand-in can't hook:
 * {@link #hook} keeps the callback for the method and hands back its {@link MethodHook.Unhook},
 * and the method itself still runs its own code.
 */
public final class Pine {
    static final Map<Member, MethodHook> hooks = new ConcurrentHashMap<>();

    private Pine() {
    }

    public static MethodHook.Unhook hook(Member method, MethodHook callback) {
        hooks.put(method, callback);
        return callback.new Unhook(method);
    }

    /** One call of a hooked method: a result set before the call stands in for the method's own. */
    public static final class CallFrame {
        Object result;

        public void setResult(Object result) {
            this.result = result;
        }
    }
}
