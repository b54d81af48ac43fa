// Stand-in for the app's backend (api/App.ashx on its *.example hosts): a small HTTP(S) server on this machine.
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS on backend.https.port (443) with the keystore named by backend.keystore, and HTTP on
 * backend.http.port (80) for the plain-http links the app names. The hosts file given to the app's JVM
 * (-Djdk.net.hosts.file) points every *.example host at 127.0.0.1.
 */
public class Server {

	public static void main(String[] args) throws Exception {
		String host = System.getProperty("backend.host", "127.0.0.1");
		int httpsPort = Integer.getInteger("backend.https.port", 443);
		int httpPort = Integer.getInteger("backend.http.port", 80);
		char[] pass = System.getProperty("backend.keystore.password", "changeit").toCharArray();

		Api api = new Api(Store.seed());

		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/backend.jks"))) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer https = HttpsServer.create(new InetSocketAddress(host, httpsPort), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", api);
		https.setExecutor(Executors.newFixedThreadPool(8));
		https.start();

		HttpServer http = HttpServer.create(new InetSocketAddress(host, httpPort), 50);
		http.createContext("/", api);
		http.setExecutor(Executors.newFixedThreadPool(2));
		http.start();
		System.out.println("backend ready on " + host + ":" + httpsPort + " (https) and :" + httpPort + " (http)");
	}
}
