/*
 * Part of the replacement server (see StubServer): the endpoints of this area.
 */
package server;

class HomeRoutes {

    static void register(StubServer server) {
    }
}
