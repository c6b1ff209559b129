/*
 * Checks client and server certificate chains by handing every call to the platform's default X509
 * trust manager, which is built from the default algorithm and the system trust store.
 */
package app.video2

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {

  /**
   * Built on the first check and reused for all later calls.
   */
  private val delegate: X509TrustManager by lazy { platformTrustManager() }

  override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    delegate.checkClientTrusted(chain, authType)
  }

  override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    delegate.checkServerTrusted(chain, authType)
  }

  override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers

  private fun platformTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    factory.init(null as KeyStore?)
    // first() throws NoSuchElementException if the factory returns no X509TrustManager.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
  }
}
