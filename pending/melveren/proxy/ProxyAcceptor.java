/*
 * Accept loop that hands each connection on the server's socket to a new ConnectionHandler on the
 * shared executor; failures are logged, and the loop ends only once that socket is closed.
 */
package melveren.proxy;

import task.BaseTask;

public final class ProxyAcceptor extends BaseTask {

    public final ProxyServer server;

    public ProxyAcceptor(ProxyServer proxyServer) {
        this.server = proxyServer;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                ProxyServer.executor.submit(new ProxyServer.ConnectionHandler(this.server.serverSocket.accept()));
            } catch (Exception e) {
                e.printStackTrace();
                if (this.server.serverSocket.isClosed()) {
                    return;
                }
            }
        }
    }
}
