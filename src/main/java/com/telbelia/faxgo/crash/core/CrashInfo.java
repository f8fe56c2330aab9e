/*
 * Condenses a Throwable into serializable fields so it can travel as an Intent extra. The type,
 * message and first frame come from the innermost cause, found by following getCause until it is
 * null or returns the same exception. The trace text is that of the exception passed in.
 */
package com.telbelia.faxgo.crash.core;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/** What RecoveryActivity shows of a crash: taken from the innermost cause, with the full trace of the thrown exception. */
public class CrashInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String type;
    public final String cause;
    public final String className;
    public final String methodName;
    public final int lineNumber;
    public final String stackTrace;

    public CrashInfo(Throwable e) {
        Throwable root = e;
        while (root.getCause() != null && root.getCause() != root) root = root.getCause();
        StackTraceElement[] frames = root.getStackTrace();
        // An innermost exception with an empty stack trace leaves the class and method names empty
        // and the line number -1.
        StackTraceElement top = frames.length > 0 ? frames[0] : null;
        type = root.getClass().getName();
        cause = root.getMessage();
        className = top != null ? top.getClassName() : "";
        methodName = top != null ? top.getMethodName() : "";
        lineNumber = top != null ? top.getLineNumber() : -1;
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        stackTrace = sw.toString();
    }
}
