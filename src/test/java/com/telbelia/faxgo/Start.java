package com.telbelia.faxgo;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app's launcher activity under Robolectric (StartSession) with the
 * user's actions read from standard input.
 */
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
