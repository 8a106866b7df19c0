package com.teldanix.framephoto;

import contentserver.ContentServer;

/** Starts the content server stand-in once per JVM and points the app's server setting at it. */
public final class TestServer {
    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        String url = System.getProperty("framephoto.server");
        if (url == null) {
            url = ContentServer.start(ContentServer.defaultRoot(), 0).url();
            System.setProperty("framephoto.server", url);
        }
        return url;
    }
}
