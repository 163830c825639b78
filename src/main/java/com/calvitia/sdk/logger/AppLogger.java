/*
 * Static logging front end: the level methods (verbose through error, plain or tagged) all lead
 * into log(), which reads one shared Config holding the default tag, debug flag, formatter and
 * list of Logger sinks. log() formats the message once and hands the same text to each sink. In
 * debug mode every sink receives it; otherwise only sinks whose isEnabled() is true receive it,
 * and formatting is skipped when none is enabled. setConfig swaps the whole Config, while
 * getConfig and getLoggers return the live objects, so changes made through them affect later
 * calls.
 */
package com.calvitia.sdk.logger;

import android.os.Build;
import android.util.Log;
import android.util.Printer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppLogger {

    public static final String SEPARATOR_LINE = "-----------------------------------------";

    /**
     * Replaced only through setConfig with a non-null value; starts with debug off and the logcat
     * sink alone.
     */
    private static Config config = new Config(false);

    public static class Config {

        private final List<Logger> loggers = new ArrayList<>();
        /**
         * Default tag for the untagged methods, for example "falco_30" on API level 30.
         */
        private String tag = "falco_" + Build.VERSION.SDK_INT;
        private boolean debug;
        private Formatter formatter = Formatter.DEFAULT;

        public Config(boolean debug) {
            this.debug = debug;
            // Every Config starts with the logcat sink, and setLoggers is the only way to remove
            // it.
            loggers.add(Logger.LOGCAT);
        }

        public Config addLoggers(Logger... loggersValue) {
            if (loggersValue != null) {
                loggers.addAll(Arrays.asList(loggersValue));
            }
            return this;
        }

        public Config setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Config setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        /**
         * Passing null leaves the list empty, so log() then reaches no sink.
         */
        public Config setLoggers(List<Logger> loggersValue) {
            loggers.clear();
            if (loggersValue != null) {
                loggers.addAll(loggersValue);
            }
            return this;
        }

        public Config setTag(String tag) {
            this.tag = tag;
            return this;
        }
    }

    public interface Logger {

        Logger LOGCAT = new Logger() {
            @Override
            public void println(int priority, String tag, String message) {
                Log.println(priority, tag, message);
            }

            @Override
            public boolean isEnabled() {
                // Reports itself disabled, so logcat only gets text when debug is on.
                return false;
            }
        };

        boolean isEnabled();

        void println(int priority, String tag, String message);
    }

    public interface Formatter {

        Formatter DEFAULT = new Formatter() {

            // If String.format throws, for example on a specifier with no matching argument, the
            // unformatted message is returned instead.
            private String formatSafely(String message, Object... args) {
                try {
                    message = String.format(message, args);
                } catch (Throwable ignored) {

                }
                return message;
            }

            @Override
            public String format(String message, Object... args) {
                // With no arguments the message is returned as is, so a literal "100%" passes
                // through without escaping.
                if (args.length > 0) {
                    Object lastArg = args[args.length - 1];
                    // A trailing Throwable is not treated as a format argument: format("x=%d", 5,
                    // ex) formats "x=%d" with 5 alone and appends a newline and the stack trace,
                    // giving "x=5\n" followed by the trace.
                    if (lastArg instanceof Throwable) {
                        return formatSafely(message, Arrays.copyOf(args, args.length - 1))
                                + '\n'
                                + Log.getStackTraceString((Throwable) lastArg);
                    }
                    message = formatSafely(message, args);
                }
                return message;
            }
        };

        String format(String message, Object... args);
    }

    public static void debug(String message, Object... args) {
        debugTagged(config.tag, message, args);
    }

    public static void debugTagged(String tag, String message, Object... args) {
        log(Log.DEBUG, tag, message, args);
    }

    public static void error(String message, Object... args) {
        errorTagged(config.tag, message, args);
    }

    public static void errorThrowable(Throwable throwable) {
        // With the empty message, the output is a newline followed by the stack trace.
        error("", throwable);
    }

    public static void errorTagged(String tag, String message, Object... args) {
        log(Log.ERROR, tag, message, args);
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Matches the exact runtime class, so an instance of a subclass of clazz is not returned;
     * gives the first match, or null if there is none.
     */
    public static Logger getLogger(Class<? extends Logger> clazz) {
        for (Logger logger : config.loggers) {
            if (logger.getClass() == clazz) {
                return logger;
            }
        }
        return null;
    }

    public static List<Logger> getLoggers() {
        // Returns the config's own list rather than a copy, so adding or removing entries here
        // changes the sinks log() writes to.
        return config.loggers;
    }

    public static void info(String message, Object... args) {
        infoTagged(config.tag, message, args);
    }

    /**
     * True only when debug is on and at least one sink is enabled; with the default config (debug
     * off, logcat only) it is false.
     */
    public static boolean isLoggable() {
        if (config.debug) {
            for (Logger logger : config.loggers) {
                if (logger.isEnabled()) return true;
            }
        }
        return false;
    }

    public static boolean isDebug() {
        return config.debug;
    }

    public static void infoTagged(String tag, String message, Object... args) {
        log(Log.INFO, tag, message, args);
    }

    public static Printer createPrinter(final int priority, final String tag) {
        return new Printer() {
            @Override
            public void println(String msg) {
                // No arguments are passed, so msg goes through the formatter unchanged.
                log(priority, tag, msg);
            }
        };
    }

    public static void log(int priority, String tag, String message, Object... args) {
        // A null message is dropped before any formatting.
        if (message == null) return;
        // With a null formatter, nothing is logged at all.
        if (config.formatter != null) {
            // Debug mode ignores isEnabled() and writes to every sink.
            if (config.debug) {
                String text = config.formatter.format(message, args);
                for (Logger logger : config.loggers) {
                    logger.println(priority, tag, text);
                }
            } else {
                // Format lazily, only once an enabled logger needs the text
                String text = null;
                for (Logger logger : config.loggers) {
                    if (logger.isEnabled()) {
                        if (text == null) {
                            text = config.formatter.format(message, args);
                        }
                        logger.println(priority, tag, text);
                    }
                }
            }
        }
    }

    public static void setConfig(Config configValue) {
        if (configValue != null) {
            config = configValue;
        }
    }

    public static void verbose(String message, Object... args) {
        verboseTagged(config.tag, message, args);
    }

    public static void verboseTagged(String tag, String message, Object... args) {
        log(Log.VERBOSE, tag, message, args);
    }

    public static void warn(String message, Object... args) {
        warnTagged(config.tag, message, args);
    }

    public static void warnThrowable(Throwable throwable) {
        warn("", throwable);
    }

    public static void warnTagged(String tag, String message, Object... args) {
        log(Log.WARN, tag, message, args);
    }
}
