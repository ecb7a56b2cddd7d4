package com.prinenex.erp;

import java.io.File;

import erpserver.ErpServer;

/** The back-end stand-in on a free loopback port, started once per test sandbox. */
public final class TestServer {

	private static ErpServer server;

	private TestServer() {
	}

	/** The app's server_url setting for the running stand-in. */
	public static synchronized String url() throws Exception {
		if (server == null) {
			server = ErpServer.start(0, new File(System.getProperty("erp.server.data")));
		}
		return "http://127.0.0.1:" + server.port() + "/soft/alla";
	}
}
