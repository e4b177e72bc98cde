package com.tech.supercontacts;

import com.tech.supercontacts.server.BackendServer;

import java.io.IOException;

/** Starts the backend stand-in once, in-process on a free port, and points the app's HttpCore at it. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("supercontacts.api.url", server.url());
        }
        return server;
    }
}
