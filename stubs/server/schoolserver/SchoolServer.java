/*
 * Stand-in for the school's server, which can't be had here: a small HTTPS server on 127.0.0.1
 * port 443 for the two addresses the app names.
 *   POST /gcmserver/register.php prints each posted registration; that print is how a parent
 *     here gets the OTP.
 *   POST /my_school/student_infoforApp/<group>/<mobile> answers the details of that mobile's
 *     students in that group from students.tsv beside this folder, as one JSON object with an
 *     object per student; {} when there are none.
 * Its self-signed certificate is made by keytool into target/school-server.p12 when first needed.
 * Started alone with: java stubs/server/schoolserver/SchoolServer.java
 * launch() starts it as its own process, its output going to target/school-server.log.
 */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SchoolServer {

	/**
	 * main creates this file with makeKeystore on its first run and reuses it on later runs;
	 * keytool and the loader both use PASSWORD.
	 */
	public static final String KEYSTORE = "target/school-server.p12";
	static final String STUDENTS = "stubs/server/students.tsv";
	static final char[] PASSWORD = "changeit".toCharArray();

	public static final String LOG = "target/school-server.log";
	static final String SOURCE = "stubs/server/schoolserver/SchoolServer.java";

	/**
	 * launch sets this to the child process, so a second call in the same JVM returns at once;
	 * because launch is synchronized, a concurrent caller waits for the first call to finish.
	 */
	private static Process launched;

	/** Starts the server as its own process, once, and waits until it takes connections. */
	public static synchronized void launch() throws Exception {
		if (launched != null) {
			return;
		}
		new File(LOG).getParentFile().mkdirs();
		// Runs this source file directly with the current JDK's java launcher, so the server lives
		// in its own process; its stdout and stderr are both written to LOG.
		launched = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", SOURCE)
				.redirectErrorStream(true).redirectOutput(new File(LOG))
				.start();
		// Stops the child when this JVM exits, which frees port 443.
		Runtime.getRuntime().addShutdownHook(new Thread(launched::destroy));
		// Tries to connect every 100 ms; tries reaches 600 after about a minute, and the loop
		// gives up early if the child has already exited.
		for (int tries = 0; ; tries++) {
			try (Socket socket = new Socket("127.0.0.1", 443)) {
				return;
			} catch (IOException notYet) {
				if (tries == 600 || !launched.isAlive()) {
					throw new IOException("The school server stand-in did not start; see " + LOG);
				}
				Thread.sleep(100);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		if (!new File(KEYSTORE).exists()) {
			makeKeystore();
		}
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEYSTORE)) {
			keyStore.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		// With null trust managers and a null random source, TLS uses the defaults; the server
		// presents only its own key.
		ssl.init(kmf.getKeyManagers(), null, null);

		// A backlog of 0 leaves the queue length to the system default.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/gcmserver/register.php", SchoolServer::register);
		// Because the context ends with a slash, it receives every path beneath it.
		server.createContext("/my_school/student_infoforApp/", SchoolServer::studentInfo);
		server.start();
		System.out.println("School server stand-in listening on https://127.0.0.1:443");
	}

	private static void makeKeystore() throws IOException, InterruptedException {
		new File(KEYSTORE).getParentFile().mkdirs();
		// The certificate names push.example and messaging.example and is valid for 3650 days;
		// keytool's output goes to this process's console.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-keyalg", "RSA", "-keysize", "2048", "-alias", "school-server",
				"-dname", "CN=push.example", "-ext", "SAN=dns:push.example,dns:messaging.example",
				"-validity", "3650", "-storetype", "PKCS12", "-keystore", KEYSTORE,
				"-storepass", new String(PASSWORD)).inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool could not make " + KEYSTORE);
		}
	}

	private static void register(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// For example, "a=1&b=x%20y" gives {a=1, b=x y}. A pair with no '=' or an empty key is
		// skipped, and a repeated key keeps its last value.
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		System.out.println("School server: registered " + form);
		answer(exchange, "OK");
	}

	private static void studentInfo(HttpExchange exchange) throws IOException {
		// The request body is read and then ignored; only the path carries the query.
		exchange.getRequestBody().readAllBytes();
		// For example, "/my_school/student_infoforApp/5/98" splits to ["", "my_school",
		// "student_infoforApp", "5", "98"], giving group "5" and mobile "98". A shorter path uses
		// "" for both, and any segments after the mobile are ignored.
		String[] path = exchange.getRequestURI().getPath().split("/");
		String group = path.length > 4 ? path[3] : "";
		String mobile = path.length > 4 ? path[4] : "";
		Map<String, Map<String, String>> students = new LinkedHashMap<>();
		// A matching row has five tab-separated columns: group, mobile, student key, field and
		// value. Rows that share a student key are merged in file order, and a repeated field
		// keeps its last value. Because split drops trailing empty strings, a row with an empty
		// value has fewer than five columns and is skipped.
		for (String line : Files.readAllLines(Paths.get(STUDENTS), StandardCharsets.UTF_8)) {
			String[] cols = line.split("\t");
			if (cols.length == 5 && cols[0].equals(group) && cols[1].equals(mobile)) {
				students.computeIfAbsent(cols[2], k -> new LinkedHashMap<>()).put(cols[3], cols[4]);
			}
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Map<String, String>> student : students.entrySet()) {
			// The buffer is longer than the opening "{" only after the first student has been
			// written, so a comma goes before every student except the first.
			json.append(json.length() > 1 ? "," : "").append(quote(student.getKey())).append(":{");
			int fields = 0;
			for (Map.Entry<String, String> field : student.getValue().entrySet()) {
				json.append(fields++ > 0 ? "," : "").append(quote(field.getKey())).append(':')
						.append(quote(field.getValue()));
			}
			json.append('}');
		}
		answer(exchange, json.append('}').toString());
	}

	private static String quote(String text) {
		// Backslashes are doubled before quotes are escaped, so the backslash added before a quote
		// is not doubled again.
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static void answer(HttpExchange exchange, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		// The length is the UTF-8 byte count, not the character count, and the status is 200 for
		// every request.
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
