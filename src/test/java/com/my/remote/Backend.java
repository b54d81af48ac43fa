package com.my.remote;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Starts the backend stand-in (stubs/backend) in its own process, once per JVM, unless one already answers. */
public final class Backend {

	private static Process process;
	/**
	 * The SMS codes the backend has sent and no test has read yet, by phone (what the phone would receive); kept in the
	 * system properties, so that each test sandbox's copy of this class reads the codes of the one backend.
	 */
	@SuppressWarnings("unchecked")
	private static final Map<String, String> SMS = (Map<String, String>) System.getProperties()
			.computeIfAbsent("backend.sms", k -> new ConcurrentHashMap<String, String>());
	private static final Pattern SMS_LINE = Pattern.compile("SMS to (\\d+): 验证码 (\\d+)");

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
					Matcher m = SMS_LINE.matcher(l);
					if (m.find()) {
						SMS.put(m.group(1), m.group(2));
					}
					System.err.println("backend: " + l);
				}
			} catch (Exception ignored) {
			}
		});
		drain.setDaemon(true);
		drain.start();
	}

	/** The SMS code last sent to this phone, once; waits for it up to 3 s. */
	public static String sms(String phone) throws InterruptedException {
		for (int i = 0; i < 30 && !SMS.containsKey(phone); i++) {
			Thread.sleep(100);
		}
		return SMS.remove(phone);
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
