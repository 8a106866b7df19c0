package com.teldanix.framephoto;

import contentserver.ContentServer;

/** Starts the content server stand-in once and points the app's server setting at it. */
public final class TestServer {
    private static String url;

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) {
            url = ContentServer.start(ContentServer.defaultRoot(), 0).url();
            System.setProperty("framephoto.server", url);
            AppConst.SERVER = url;
        }
        return url;
    }
}
