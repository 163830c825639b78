package top.canyie.pine;

import java.lang.reflect.Member;

/** Stand-in (see {@link Pine}): what runs before and after a hooked method. */
public abstract class MethodHook {
    public void beforeCall(Pine.CallFrame callFrame) throws Throwable {
    }

    /** Takes the hook off its method. */
    public class Unhook {
        private final Member method;

        Unhook(Member method) {
            this.method = method;
        }

        public void unhook() {
            Pine.hooks.remove(method, MethodHook.this);
        }
    }
}
