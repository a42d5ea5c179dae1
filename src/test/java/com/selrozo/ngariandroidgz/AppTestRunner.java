/*
 * A JUnit runner that sets the app's host property to the shared stub server and keeps the
 * stubserver package out of Robolectric's per-test class loader.
 */
package com.selrozo.ngariandroidgz;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against one stub server for the whole JVM. The server classes
 * stay outside the sandbox, so every test talks to the same server, and NEW_HOST points at it
 * before any app class is loaded.
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        // This runs once, when the runner class is initialised. That happens before any sandbox is
        // created or any app class is loaded in it.
        System.setProperty("jkgz.host", StubServer.shared().baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Without this, each sandbox would load its own StubServer class with its own static
        // instance, and the tests would no longer talk to the server that the property names.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }
}
