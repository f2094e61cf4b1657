/*
 * JUnit rule that takes a machine-wide file lock before each test, then starts a StubServer on the
 * port in api_base_url. After the test it stops the server and releases the lock. Tests call stop
 * and restart to simulate an outage, and server() gives null while the server is stopped.
 */
package com.veldarel.shoppingguide.testutil;

import android.net.Uri;

import com.dataoke.shoppingguide.app581436.R;
import com.veldarel.shoppingguide.stub.StubServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the server stand-in in-process on the port of api_base_url, fresh for each test. A file
 * lock makes test runs of other checkouts on this machine take turns on the port.
 */
public class StubServerRule extends ExternalResource {
    private StubServer server;
    private FileLock lock;

    @Override
    protected void before() throws Throwable {
        File file = new File(System.getProperty("java.io.tmpdir"), "stubserver-port.lock");
        // lock() blocks until no other process holds the file, and the lock stays held until
        // after() closes the channel.
        lock = new RandomAccessFile(file, "rw").getChannel().lock();
        start();
    }

    private void start() throws Throwable {
        // Uri.getPort gives -1 when the URL names no port.
        Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        server = new StubServer(base.getPort());
        server.start();
    }

    @Override
    protected void after() {
        stop();
        try {
            lock.channel().close();
        } catch (java.io.IOException ignored) {
            // the lock goes with the process anyway
        }
    }

    public void stop() {
        // The null check lets after() follow a test that already stopped the server without
        // stopping it twice.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void restart() throws Throwable {
        stop();
        start();
    }

    public StubServer server() {
        return server;
    }
}
