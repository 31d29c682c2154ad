package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Adapter that lazily creates the delegate socket adapter for an [SSLSocket] at the time of first use.
 */
class LazyDelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    /**
     * Set once the factory accepts a socket. It stays null while the factory rejects sockets, so
     * each later call checks again.
     */
    private var delegate: SocketAdapter? = null

    /** Reads or creates the [net.ralmero.SocketAdapter] for the given socket. */
    @Synchronized private fun resolveDelegate(socket: SSLSocket): SocketAdapter? {
        // The first supported socket creates the delegate, and every later socket reuses it. The
        // lock stops two threads from each creating their own delegate.
        if (delegate == null && socketAdapterFactory.isSupported(socket)) {
            delegate = socketAdapterFactory.createDelegate(socket)
        }

        return delegate
    }

    override fun isSupported(socket: SSLSocket): Boolean = socketAdapterFactory.isSupported(socket)

    override fun supportsTlsExtensions(): Boolean = true

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return resolveDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureProtocols(socket: SSLSocket,
                                    hostname: String?,
                                    protocols: List<Protocol>) {
        resolveDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    interface SocketAdapterFactory {
        /** Returns `true` if this factory can create an adapter for the given socket. */
        fun isSupported(socket: SSLSocket): Boolean

        /** Returns a new instance of the adapter. */
        fun createDelegate(socket: SSLSocket): SocketAdapter
    }
}
