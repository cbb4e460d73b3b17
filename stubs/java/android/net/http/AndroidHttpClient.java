/*
 * Stand-in for android.net.http.AndroidHttpClient, which Android once had and android-all 15
 * lacks: an HTTP client with the given user agent and 60-second timeouts. It hands its work on to
 * Apache httpclient 4.5 (a served package). Secure connections are made by the JVM's own TLS
 * sockets, which check the host name: httpclient's SSL socket factory does not load beside the
 * older org.apache.http.conn.ssl classes that android-all carries.
 */
package android.net.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.SocketConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public final class AndroidHttpClient extends CloseableHttpClient {

	private static final int TIMEOUT_MS = 60 * 1000;

	private final CloseableHttpClient client;

	private AndroidHttpClient(CloseableHttpClient client) {
		this.client = client;
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		RequestConfig config = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
				.setSocketTimeout(TIMEOUT_MS).build();
		return new AndroidHttpClient(HttpClientBuilder.create().setUserAgent(userAgent)
				.setDefaultRequestConfig(config)
				.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(TIMEOUT_MS).build()).setSSLSocketFactory(new TlsSocketFactory()).build());
	}

	@Override
	protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
			throws IOException {
		return client.execute(target, request, context);
	}

	@Override
	public void close() {
		getConnectionManager().shutdown();
	}

	@Override
	@Deprecated
	public HttpParams getParams() {
		return client.getParams();
	}

	@Override
	@Deprecated
	public ClientConnectionManager getConnectionManager() {
		return client.getConnectionManager();
	}

	/** TLS sockets from the JVM's default factory, with the host name checked in the handshake. */
	private static final class TlsSocketFactory implements LayeredConnectionSocketFactory {

		@Override
		public Socket createSocket(HttpContext context) throws IOException {
			return SocketFactory.getDefault().createSocket();
		}

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
				InetSocketAddress remoteAddress, InetSocketAddress localAddress, HttpContext context)
				throws IOException {
			Socket plain = socket != null ? socket : createSocket(context);
			if (localAddress != null) {
				plain.bind(localAddress);
			}
			plain.connect(remoteAddress, connectTimeout);
			return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
				throws IOException {
			SSLSocket secure = (SSLSocket) ((javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory
					.getDefault()).createSocket(socket, target, port, true);
			SSLParameters parameters = secure.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			secure.setSSLParameters(parameters);
			secure.startHandshake();
			return secure;
		}
	}
}
