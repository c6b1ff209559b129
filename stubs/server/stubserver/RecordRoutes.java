/*
 * Training records and reports, favourite and deleted videos: the drill records kept in the
 * state's "drill_records" (one entry per record, with the owner's user_id, newest record_time first
 * when listed), their report info, and the user's video collection ("collections"). Favourite and
 * delete change the record, so the next fetch answers from the changed state. Honors: the medals
 * a user was awarded, kept in the state's "medals" with the owner's user_id, newest award first.
 * Sharing: a user's share code per scene, and short links kept in the state's "short_urls". A record's
 * video_url is a path of this server ("videos/"), which serves the video.
 */
package stubserver;

import static stubserver.StubServer.userId;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RecordRoutes {
    private RecordRoutes() {
    }

    /** Records a list page holds. */
    private static final int PAGE_SIZE = 20;

    static void register(StubServer server) {
        // Recent and by-month lists share one shape: records at or before the cursor, newest first,
        // after the rows already shown (offset). The cursor is handed back for the next page.
        StubServer.Route list = request -> {
            String userId = userId(server.currentUser(request));
            String cursor = request.query.get("last_created_time");
            int offset = Integer.parseInt(request.query.getOrDefault("offset", "0"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject record : records(server)) {
                String time = record.get("record_time").getAsString();
                if (userId.equals(record.get("user_id").getAsString())
                        && (cursor == null || cursor.isEmpty() || time.compareTo(cursor) <= 0)) {
                    mine.add(record);
                }
            }
            mine.sort((a, b) -> b.get("record_time").getAsString().compareTo(a.get("record_time").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = offset; i < mine.size() && i < offset + PAGE_SIZE; i++) {
                JsonObject row = mine.get(i).deepCopy();
                row.remove("user_id");
                page.add(row);
            }
            JsonObject data = new JsonObject();
            if (cursor != null && !cursor.isEmpty()) {
                data.addProperty("last_created_time", cursor);
            } else if (!mine.isEmpty()) {
                data.addProperty("last_created_time", mine.get(0).get("record_time").getAsString());
            }
            data.add("record_list", page);
            return data;
        };
        server.routes.put("GET api2/bravevik/user/drill_records/recent", list);
        server.routes.put("GET api2/bravevik/user/drill_records/history", list);

        // The report page's record: score, time, whether its video is gone, and the drill.
        server.routes.put("GET api/user/drill_report_info", request -> {
            JsonObject record = ownRecord(server, request, request.query.get("drill_record_id"));
            JsonObject data = new JsonObject();
            data.add("record_id", record.get("record_id"));
            data.add("record_time", record.get("record_time"));
            data.addProperty("score", record.has("score") ? record.get("score").getAsInt() : record.get("metric_count").getAsInt());
            data.addProperty("success_count", (record.has("metric_count") ? record.get("metric_count") : record.get("succ_count")).getAsInt());
            data.addProperty("is_deleted", record.has("video_deleted") && record.get("video_deleted").getAsBoolean());
            data.addProperty("record_screen", record.has("video_url"));
            if (record.has("video_url")) {
                data.addProperty("video_url", server.baseUrl() + record.get("video_url").getAsString());
            }
            JsonObject drill = new JsonObject();
            drill.add("name", record.get("drill_id"));
            drill.add("display_name", record.get("display_name"));
            drill.add("drill_type", record.get("metric_type"));
            data.add("drill_info", drill);
            return data;
        });

        // A record's video (its video_url, a path of the stand-in): a small MP4 of no frames, its ftyp box and an
        // empty mdat; a deleted video or one no record names is not found.
        server.rawRoutes.put("videos/", (method, path, body) -> {
            for (JsonObject record : records(server)) {
                if (record.has("video_url") && path.equals(record.get("video_url").getAsString())) {
                    return new byte[] {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'm', 'p', '4', '1',
                        0, 0, 0, 8, 'm', 'd', 'a', 't'};
                }
            }
            return null;
        });

        // Whether the record still has its video (gone once the video is deleted).
        server.routes.put("GET api/user/drill_record/status", request -> {
            JsonObject record = ownRecord(server, request, request.query.get("record_id"));
            JsonObject data = new JsonObject();
            data.addProperty("has_video", record.has("video_url"));
            data.addProperty("video_can_share", record.has("video_url"));
            data.addProperty("video_has_shared", false);
            return data;
        });

        // Favourite: the record joins the user's collection (once), with a collection id to cancel by.
        server.routes.put("GET api/user/collection/drill_record_status", request -> {
            JsonObject record = ownRecord(server, request, request.query.get("record_id"));
            return collectionAnswer(record);
        });
        server.routes.put("POST api/user/collection/do_collection", request -> {
            JsonObject record = ownRecord(server, request, request.body.get("record_id").getAsString());
            if (!record.has("collection_id")) {
                record.addProperty("collection_id", "c" + record.get("record_id").getAsString());
            }
            return collectionAnswer(record);
        });
        server.routes.put("POST api/user/collection/cancel_collection", request -> {
            String userId = userId(server.currentUser(request));
            String collectionId = request.body.get("collection_id").getAsString();
            for (JsonObject record : records(server)) {
                if (userId.equals(record.get("user_id").getAsString()) && record.has("collection_id")
                        && collectionId.equals(record.get("collection_id").getAsString())) {
                    record.remove("collection_id");
                    return collectionAnswer(record);
                }
            }
            throw new StubServer.ApiError("1", "收藏不存在");
        });

        // A collected video kept in cold storage is restored first; the state's videos are all at hand.
        server.routes.put("POST api/user/collection/video_restore", request -> {
            String userId = userId(server.currentUser(request));
            String collectionId = request.body.get("collection_id").getAsString();
            for (JsonObject record : records(server)) {
                if (userId.equals(record.get("user_id").getAsString()) && record.has("collection_id")
                        && collectionId.equals(record.get("collection_id").getAsString())) {
                    JsonObject data = new JsonObject();
                    data.addProperty("is_archived", record.has("archived") && record.get("archived").getAsBoolean());
                    return data;
                }
            }
            throw new StubServer.ApiError("1", "收藏不存在");
        });

        // Delete: the video alone (its report stays, marked deleted), or the whole record (rm_record).
        server.routes.put("GET api/user/drill_video_delete", request -> {
            JsonObject record = ownRecord(server, request, request.query.get("record_id"));
            if (Boolean.parseBoolean(request.query.getOrDefault("rm_record", "false"))) {
                server.state.getAsJsonArray("drill_records").remove(record);
            } else {
                record.remove("video_url");
                record.remove("collection_id");
                record.addProperty("video_deleted", true);
            }
            return null;
        });

        // The user's share code for a scene (made once, then the same), added to shared links as ts_channel.
        server.routes.put("POST api/user/get_share_code", request -> {
            JsonObject user = server.currentUser(request);
            String scene = request.body.has("scene") ? request.body.get("scene").getAsString() : "";
            if (!user.has("share_codes")) {
                user.add("share_codes", new JsonObject());
            }
            JsonObject codes = user.getAsJsonObject("share_codes");
            if (!codes.has(scene)) {
                codes.addProperty(scene, user.getAsJsonObject("user_info").get("user_no").getAsString() + "-" + (codes.size() + 1));
            }
            JsonObject data = new JsonObject();
            data.add("share_code", codes.get(scene));
            return data;
        });

        // A short link for a long one; the same long link keeps its short link.
        server.routes.put("POST api/short_url/create", request -> {
            String longUrl = request.body.get("long_url").getAsString();
            if (!server.state.has("short_urls")) {
                server.state.add("short_urls", new JsonObject());
            }
            // Code -> long link, as api/short_url/view reads it.
            JsonObject links = server.state.getAsJsonObject("short_urls");
            String code = null;
            for (String known : links.keySet()) {
                if (links.get(known).getAsString().equals(longUrl)) {
                    code = known;
                }
            }
            if (code == null) {
                code = "s" + (links.size() + 1);
                links.addProperty(code, longUrl);
            }
            JsonObject data = new JsonObject();
            data.addProperty("short_url", "https://s.skipapp.example/" + code);
            return data;
        });

        // A user's medals, newest award first, a page at a time (page_num from 1).
        server.routes.put("GET api/user/user_honour_list", request -> {
            server.currentUser(request);
            String userId = request.query.get("user_id");
            int pageNum = Integer.parseInt(request.query.getOrDefault("page_num", "1"));
            int pageSize = Integer.parseInt(request.query.getOrDefault("page_size", "20"));
            List<JsonObject> medals = new ArrayList<>();
            for (JsonElement element : server.state.getAsJsonArray("medals")) {
                if (element.getAsJsonObject().get("user_id").getAsString().equals(userId)) {
                    medals.add(element.getAsJsonObject());
                }
            }
            medals.sort((a, b) -> b.get("award_time").getAsString().compareTo(a.get("award_time").getAsString()));
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < medals.size() && i < pageNum * pageSize; i++) {
                page.add(medals.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.addProperty("total_medal_num", medals.size());
            data.add("medal_info", page);
            return data;
        });
    }

    private static JsonObject collectionAnswer(JsonObject record) {
        JsonObject data = new JsonObject();
        data.add("record_id", record.get("record_id"));
        boolean collected = record.has("collection_id");
        if (collected) {
            data.add("collection_id", record.get("collection_id"));
        }
        data.addProperty("collection_status", collected ? 1 : 0);
        return data;
    }

    static List<JsonObject> records(StubServer server) {
        if (!server.state.has("drill_records")) {
            server.state.add("drill_records", new JsonArray());
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : server.state.getAsJsonArray("drill_records")) {
            all.add(element.getAsJsonObject());
        }
        return all;
    }

    /** The request user's record of that id; another user's record or a removed one is refused. */
    private static JsonObject ownRecord(StubServer server, StubServer.Request request, String recordId) throws StubServer.ApiError {
        String userId = userId(server.currentUser(request));
        for (JsonObject record : records(server)) {
            if (record.get("record_id").getAsString().equals(recordId) && userId.equals(record.get("user_id").getAsString())) {
                return record;
            }
        }
        throw new StubServer.ApiError("1", "找不到该记录");
    }
}
