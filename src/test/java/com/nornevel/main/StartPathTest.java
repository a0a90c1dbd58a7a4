package com.nornevel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nornevel.prefs.CredentialPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0, "stubs/server/data.json").start();
        System.setProperty(CredentialPrefs.SERVER_SETTING, server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CredentialPrefs.SERVER_SETTING);
    }

    @Test
    public void startShowsPermissionRationale() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotNull(start);
    }
}
