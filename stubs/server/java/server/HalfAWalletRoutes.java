/*
 * Part of the replacement server (see StubServer): the endpoints of this area.
 */
package server;

class HalfAWalletRoutes {

    static void register(StubServer server) {
    }
}
