// Stand-in for the publisher's white-list server that BlackWhiteSetting asks: it answers GET /q over
// HTTPS on 127.0.0.1:8082 with the line that lists.txt holds for the pkg parameter, or nothing for an
// unknown package. stubs/hosts points the server's name here. Its key and certificate are the ones
// the build makes with keytool in target/listserver.p12, which the test JVM also trusts.
package listserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ListServer {
	public static final int PORT = 8082;
	public static final String KEYSTORE = "target/listserver.p12";
	public static final String PASSWORD = "listserver";

	/**
	 * Serves the rows of dataFile: a package name, a tab, then the answer for it.
	 */
	public static HttpServer start(String dataFile) throws IOException, GeneralSecurityException {
		final Map<String, String> answers = new HashMap<String, String>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			String[] row = line.split("\t", 2);
			if (row.length == 2) {
				answers.put(row[0], row[1]);
			}
		}

		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(KEYSTORE)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/q", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String answer = "";
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : query == null ? new String[0] : query.split("&")) {
					String known = pair.startsWith("pkg=") ? answers.get(URLDecoder.decode(pair.substring(4), "UTF-8")) : null;
					if (known != null) {
						answer = known;
					}
				}
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		start(args.length > 0 ? args[0] : "stubs/listserver/lists.txt");
		System.out.println("list server on 127.0.0.1:" + PORT);
	}
}
