package com.selbedor.velrano.test;

import com.selbedor.velrano.VelranoLaunchable;

/**
 * A velrano application for the tests, whose engine is named "TestVelrano".
 */
public class TestVelranoApplication extends VelranoLaunchable {
    public TestVelranoApplication() {
        super("TestVelrano");
    }
}
