/*
 * Wraps the socket factory of a default TLS SSLContext and sends the result of every createSocket
 * overload through one helper, which sets the enabled protocols before the socket is returned.
 * Cipher suite queries go straight to the delegate. Construction throws NoSuchAlgorithmException
 * or KeyManagementException if the context cannot be obtained or initialised.
 */
package com.elsadex.libs.spa.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/** Socket factory that enables TLSv1, TLSv1.1 and TLSv1.2 on every SSL socket it creates. */
public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Every socket comes from this delegate; the wrapper changes only the enabled protocols.
     */
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext instance = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the platform
        // defaults for each.
        instance.init(null, null, null);
        this.delegate = instance.getSocketFactory();
    }

    private static Socket enableTlsProtocols(Socket socket) {
        // Null sockets and non-SSL sockets come back untouched. For SSL sockets,
        // setEnabledProtocols replaces the whole list, so exactly these three protocols stay
        // enabled.
        if (!(socket == null || !(socket instanceof SSLSocket))) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }

    @Override
    public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // This overload layers TLS over an already connected socket; with autoClose true, closing
        // the TLS socket also closes the underlying one.
        return enableTlsProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(address, port));
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}
