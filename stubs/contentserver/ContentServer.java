// Stands in for the app's content server (https://api.service.example/, not to be had): serves
// every IEmtgApi and IVersionApi call from a JSON content file (content.json beside this file is a
// sample). Lists are filtered by the call's category ids (news, photos) or member (movies) and
// paged by its page (1-based) and limit; each add-point call adds the file's "pointsPerCall" to
// that user's total; the version call answers the file's "version".
//
// Run: java ... contentserver.ContentServer [port] [content file]
package contentserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ContentServer extends Dispatcher {

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final Map<String, Object> content;
    private final Map<String, Integer> points = new HashMap<>();

    @SuppressWarnings("unchecked")
    public ContentServer(String json) throws IOException {
        content = (Map<String, Object>) JSON.fromJson(json);
    }

    public static ContentServer fromFile(String path) throws IOException {
        return new ContentServer(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    /**
     * Starts a server for this content on the given port (0 picks a free one) of this machine.
     */
    public MockWebServer start(int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(this);
        server.start(InetAddress.getByName("localhost"), port);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        Object body;
        switch (path) {
            case "/api/menu":
                body = list("menu");
                break;
            case "/api/blog/category":
                body = list("blogCategory");
                break;
            case "/api/top":
                body = page(list("top"), url.queryParameter("page") == null ? "1" : url.queryParameter("page"), "10");
                break;
            case "/api/news":
                body = page(filter(list("news"), "categoryId", url.queryParameter("category_ids")),
                        url.queryParameter("page"), url.queryParameter("limit"));
                break;
            case "/api/photo":
                body = page(filter(list("photo"), "categoryId", url.queryParameter("category_ids")),
                        url.queryParameter("page"), url.queryParameter("limit"));
                break;
            case "/api/movie":
                body = page(filter(list("movie"), "snsUid", url.queryParameter("sns_uid")),
                        url.queryParameter("page"), url.queryParameter("limit"));
                break;
            case "/api/point/add":
                body = addPoint(url.queryParameter("uid"));
                break;
            case "/api/version":
                body = content.get("version");
                break;
            default:
                return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON.toJson(body));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String name) {
        Object list = content.get(name);
        return list == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) list;
    }

    /**
     * Keeps the entries whose field is one of the comma-separated ids; no ids keep all.
     */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> list, String field, String ids) {
        if (ids == null || ids.isEmpty()) {
            return list;
        }
        List<String> wanted = Arrays.asList(ids.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entry : list) {
            if (wanted.contains(String.valueOf(entry.get(field)))) {
                out.add(entry);
            }
        }
        return out;
    }

    /**
     * Page p (from 1) of the given size; no page gives the first, no limit 10.
     */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String page, String limit) {
        int size = limit == null ? 10 : Integer.parseInt(limit);
        int start = page == null ? 0 : (Integer.parseInt(page) - 1) * size;
        if (start < 0 || start >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, Math.min(start + size, list.size())));
    }

    private synchronized Map<String, Object> addPoint(String uid) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (uid == null || uid.isEmpty()) {
            answer.put("returnCode", "0");
            answer.put("point", 0);
            return answer;
        }
        Object perCall = content.get("pointsPerCall");
        int add = perCall instanceof Number ? ((Number) perCall).intValue() : 1;
        int total = points.getOrDefault(uid, 0) + add;
        points.put(uid, total);
        answer.put("returnCode", "1");
        answer.put("point", total);
        return answer;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/contentserver/content.json";
        MockWebServer server = fromFile(file).start(port);
        System.out.println("Content server on " + server.url("/") + " serving " + file);
        Thread.currentThread().join();
    }
}
