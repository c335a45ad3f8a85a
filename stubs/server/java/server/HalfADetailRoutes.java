/*
 * Part of the replacement server (see StubServer): the endpoints of this area.
 */
package server;

class HalfADetailRoutes {

    static void register(StubServer server) {
    }
}
