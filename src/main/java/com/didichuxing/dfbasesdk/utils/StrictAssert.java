package com.didichuxing.dfbasesdk.utils;

public class StrictAssert {

    private StrictAssert() {
    }

    /**
     * A false condition fails loudly in debug builds; elsewhere execution continues past the
     * failed check.
     */
    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            AssertionError error = new AssertionError(message);
            // AssertionError is an Error, so the Error overload handles it.
            rethrowIfStrict(error);
        }
    }

    // Throws only in debug mode; otherwise the exception is ignored.
    public static void rethrowIfStrict(RuntimeException runtimeException) {
        if (DebugChecker.isDebug()) {
            throw runtimeException;
        }
    }

    // Throws only in debug mode; otherwise the error is ignored.
    public static void rethrowIfStrict(Error error) {
        if (DebugChecker.isDebug()) {
            throw error;
        }
    }

}
