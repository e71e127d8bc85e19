/*
 * Contract for TLS helpers that recognize an SSLSocket, configure it with OkHttp protocols, and
 * report the selected protocol.
 */
package tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface TlsSocketAdapter {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun isSupported(): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        supportedProtocols: List<Protocol>,
    )
}
