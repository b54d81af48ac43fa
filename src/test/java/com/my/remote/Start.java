package com.my.remote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start: launches the manifest's launcher activity against the backend stand-in, then takes a user's steps,
 * one a line, from standard input (or the file named by -Dsteps), printing the screen after each and saving it as
 * target/screens/NN.png. Steps: tap ID|TEXT, tapat X Y (a point of the saved picture), type ID TEXT, rate ID N,
 * row ID N, tapin ID N ID|TEXT, swipe ID N (ID "*": the topmost list shown), pick (answers the gallery, the camera or
 * the crop with a picture), back (on the launcher screen it closes the app: the run ends), wait [MS], quit. The phone
 * has storage with a few pictures and grants the app's permissions.
 * Run by start.sh (not by the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		Driver d = new Driver().launch().photos();
		new File("target/screens").mkdirs();
		int n = 0;
		show(d, n++);
		String file = System.getProperty("steps");
		InputStream src = file == null || file.isEmpty() ? System.in : new FileInputStream(file);
		BufferedReader in = new BufferedReader(new InputStreamReader(src, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] w = line.split("\\s+", 3);
			try {
				switch (w[0]) {
				case "tap":
					d.tap(line.substring(4).trim());
					break;
				case "tapat":
					d.tapAt(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "rate":
					d.rate(w[1], Integer.parseInt(w[2]));
					break;
				case "type":
					d.type(w[1], w.length > 2 ? w[2] : "");
					break;
				case "row":
					d.row(w[1], Integer.parseInt(w[2]));
					break;
				case "tapin":
					String[] t = line.split("\\s+", 4);
					d.tapIn(t[1], Integer.parseInt(t[2]), t[3]);
					break;
				case "swipe":
					d.swipe(w[1], Integer.parseInt(w[2]));
					break;
				case "pick":
					d.pick();
					break;
				case "back":
					d.back();
					break;
				case "wait":
					d.pass(w.length > 1 ? Long.parseLong(w[1]) : 2000);
					break;
				case "quit":
					return;
				default:
					System.out.println("steps: tap ID|TEXT, tapat X Y, type ID TEXT, rate ID N, row ID N, tapin ID N ID|TEXT, swipe ID N, "
							+ "pick, back, wait [MS], quit");
					continue;
				}
				d.settle(1500);
			} catch (AssertionError | RuntimeException e) {
				System.out.println("! " + e.getMessage());
			}
			show(d, n++);
			if (d.top() == null) {
				System.out.println("(the app closed)");
				return;
			}
		}
	}

	private static void show(Driver d, int n) throws Exception {
		String toasts = d.newToasts();
		System.out.print(d.screen());
		if (!toasts.isEmpty()) {
			System.out.print("  toast: " + toasts.trim().replace("\n", "\n  toast: ") + "\n");
		}
		String png = String.format("target/screens/%02d.png", n);
		d.snapshot(png);
		System.out.println("  (saved " + png + ")");
		System.out.flush();
	}
}
