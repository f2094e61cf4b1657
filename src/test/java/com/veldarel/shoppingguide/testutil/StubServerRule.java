package com.veldarel.shoppingguide.testutil;

import android.net.Uri;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/** Starts the server stand-in in-process on the port of api_base_url, fresh for each test. */
public class StubServerRule extends ExternalResource {
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = new StubServer(base.getPort());
        server.start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void restart() throws Throwable {
        stop();
        before();
    }

    public StubServer server() {
        return server;
    }
}
