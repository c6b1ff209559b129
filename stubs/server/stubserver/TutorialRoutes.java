/*
 * New-user intro videos (HomeService getTutorialVideos): the tutorial videos in state
 * "tutorial_videos" (video_url and, when it has one, picture_url), in order. The intro course the
 * screen offers is an entry of state "courses" (CourseRoutes answers its intro).
 */
package stubserver;

import com.google.gson.JsonArray;

final class TutorialRoutes {
    private TutorialRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/home_page/recommend/tutorial_videos", request ->
                server.state.has("tutorial_videos") ? server.state.getAsJsonArray("tutorial_videos") : new JsonArray());
    }
}
