package com.my.remote;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the backend stand-in (stubs/backend) in its own process, once per JVM, unless one already answers. */
public final class Backend {

	private static Process process;

	private Backend() {
	}

	public static synchronized void start() throws Exception {
		if (process != null || answers()) {
			return;
		}
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		File java = new File(System.getProperty("java.home"), "bin/java");
		ProcessBuilder pb = new ProcessBuilder(java.getPath(), "-cp", cp,
				"-Dbackend.keystore=" + new File("target/backend.jks").getAbsolutePath(), "backend.Server");
		pb.redirectErrorStream(true);
		process = pb.start();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = out.readLine()) != null) {
			if (line.startsWith("backend ready")) {
				break;
			}
			System.err.println("backend: " + line);
		}
		if (line == null) {
			throw new IllegalStateException("the backend stand-in did not start");
		}
		Thread drain = new Thread(() -> {
			try {
				for (String l; (l = out.readLine()) != null; ) {
					System.err.println("backend: " + l);
				}
			} catch (Exception ignored) {
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	private static boolean answers() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("127.0.0.1", 443), 300);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
