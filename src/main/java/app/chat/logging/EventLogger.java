/*
 * Logging contract with a start/stop lifecycle and a varargs method for each severity level. Only
 * start, logThrowable and stop declare checked exceptions, so callers of those three need
 * try/catch.
 */
package app.chat.logging;

public interface EventLogger {
    void start() throws Exception;
    void verbose(Object ... args);
    void logThrowable(Throwable throwable) throws Exception;
    void warn(Object ... args);
    void info(Object ... args);
    void debug(Object ... args);
    void trace(Object ... args);
    void notice(Object ... args);
    void fine(Object ... args);
    void finer(Object ... args);
    void severe(Object ... args);
    void fatal(Object ... args);
    void stop() throws Exception;
}
