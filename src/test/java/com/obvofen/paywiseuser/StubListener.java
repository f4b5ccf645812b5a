/*
 * Backend.start returns at once if a server is already up, and testRunFinished stops it after the
 * whole run, so all test classes share one server.
 */
package com.obvofen.paywiseuser;

import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import stubs.Backend;

/** Starts the stub backend (stubs/Backend.java) before the tests, and stops it after them. */
public class StubListener extends RunListener {
    public StubListener() throws Exception {
        Backend.start();
    }

    @Override
    public void testRunFinished(Result result) {
        Backend.stop();
    }
}
