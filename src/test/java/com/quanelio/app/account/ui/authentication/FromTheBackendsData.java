package com.quanelio.app.account.ui.authentication;

import org.junit.Before;
import org.junit.BeforeClass;

import static com.quanelio.app.account.ui.authentication.LoginSteps.backend;

/** Job tests that change the backend's data: the stand-in started before the first App, each test from its data. */
public abstract class FromTheBackendsData {

    @BeforeClass
    public static void startBackend() {
        // Called here so the backend is running before any test creates the App.
        backend();
    }

    /** Each test starts from the backend's data. */
    @Before
    public void fromTheData() throws Exception {
        // Reset before each test, so none depends on data another test changed.
        backend().reset();
    }
}
