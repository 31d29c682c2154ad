package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Access to functionality of an [SSLSocket].
 */
interface SocketAdapter {

    /** Returns whether this adapter handles the given socket. */
    fun isSupported(socket: SSLSocket): Boolean

    /** Returns true if this adapter provides access to TLS extensions. */
    fun supportsTlsExtensions(): Boolean

    /** Returns the negotiated protocol, or null for no protocol. */
    fun getSelectedProtocol(socket: SSLSocket): String?

    /**
     * Configures the given socket for `hostname` with the list of desired `protocols`.
     */
    fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
