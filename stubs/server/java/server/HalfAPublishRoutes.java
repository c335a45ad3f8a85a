/*
 * Part of the replacement server (see StubServer): the endpoints of this area.
 */
package server;

class HalfAPublishRoutes {

    static void register(StubServer server) {
    }
}
