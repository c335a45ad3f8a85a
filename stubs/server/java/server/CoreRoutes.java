/*
 * Part of the replacement server (see StubServer): what the shared core (jd_core) calls.
 */
package server;

import java.util.List;

class CoreRoutes {

    static void register(StubServer server) {
        // PhotoImageController: one image per request, answered with the URL it is served back at
        server.yc("upload/image", request -> {
            List<Request.Part> files = request.files();
            if (files.isEmpty()) {
                throw new StubServer.Fail(400, "没有图片");
            }
            return server.store(files.get(0));
        });
    }
}
