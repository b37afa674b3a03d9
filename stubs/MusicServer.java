/*
 * MusicServer: a small working replacement for the music server the musicpro app talks to, which
 * can't be had. It serves every endpoint in links/ApiUrls.java from the catalog file next to it
 * (stubs/catalog.json), and the image and song files under stubs/upload/ at /upload/...
 *
 *   java stubs/MusicServer.java [port]      (JDK 17, no libraries; default port 8089)
 *
 * The app's strings: link_domain = http://localhost:8089/, link_domain_upload = http://localhost:8089/upload/.
 * Every endpoint takes GET or POST; parameters come from the query string, a form body or a JSON
 * body (the body wins), and "params" may be a JSON string or object. Replies are
 * {"status":"SUCCESS","message","time_updated","data"}; a bad id or parameter gives HTTP 200 with
 * {"status":"ERROR","message"}, an unknown path HTTP 404. File fields in replies are absolute URLs
 * built from the request's Host header.
 * State lives in memory: download counts (also in every song's count_download), feedback and
 * devices; GET /stub/downloads, /stub/feedback and /stub/devices show it, and each change is logged.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class MusicServer {

    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    static Path dir;
    static Map<String, Object> cat;
    static String updated;
    static String base;
    static final Map<String, Integer> downloads = new LinkedHashMap<>();
    static final List<Object> feedback = new ArrayList<>();
    static final Map<String, Object> devices = new LinkedHashMap<>();
    static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "wav", "audio/wav", "mp3", "audio/mpeg");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        dir = Path.of(MusicServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        Path file = dir.resolve("catalog.json");
        cat = (Map<String, Object>) parse(Files.readString(file));
        updated = Files.getLastModifiedTime(file).toInstant().toString();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", MusicServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("MusicServer listening on http://localhost:" + port + "/ catalog " + file);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String result = "200";
        try {
            if (path.startsWith("upload/")) {
                result = String.valueOf(file(ex, path.substring(7)));
                return;
            }
            Map<String, Object> p = params(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            Object data = api(path, p, host != null ? host : "localhost:" + ex.getLocalAddress().getPort());
            if (data == null) {
                send(ex, 404, obj("status", "ERROR", "message", "no such endpoint: " + path));
                result = "404";
            } else {
                send(ex, 200, obj("status", "SUCCESS", "message", "OK", "time_updated", updated, "data", data));
            }
        } catch (Fail f) {
            send(ex, 200, obj("status", "ERROR", "message", f.getMessage()));
            result = "ERROR " + f.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, obj("status", "ERROR", "message", String.valueOf(e)));
            result = "500";
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + result);
        }
    }

    // ---- endpoints ----

    static synchronized Object api(String path, Map<String, Object> p, String host) {
        base = "http://" + host + "/upload/";
        String id = s(p, "id"), k = s(p, "keyword");
        Map<String, Object> f = (Map<String, Object>) p.get("params");
        switch (path) {
            case "music/api/home":
                return home(s(p, "lang"));
            case "music/api/settings":
                if (!s(p, "key").equals("lang")) throw new Fail("unknown settings key: " + s(p, "key"));
                return pick("regions", r -> true, r -> obj("id", r.get("id"), "name", r.get("name")));
            case "music/api/browse":
                if (s(p, "listname").equals("music_playlist")) return pick("playlists", pl -> flags(pl, f), MusicServer::album);
                if (s(p, "listname").equals("music_artist")) return pick("artists", a -> true, MusicServer::artist);
                throw new Fail("unknown listname: " + s(p, "listname"));
            case "api/category/list":
                return pick("categories", c -> true, MusicServer::genre);
            case "music/api/playlist":
                if (!id.isEmpty()) return albumDetail(find("playlists", id));
                if (p.containsKey("keyword")) return pick("playlists", pl -> has(pl.get("name"), k) && flags(pl, f), MusicServer::album);
                throw new Fail("id or keyword required");
            case "music/api/artist":
                if (!id.isEmpty()) return artistDetail(find("artists", id));
                if (p.containsKey("keyword")) return pick("artists", a -> has(a.get("name"), k), MusicServer::artist);
                throw new Fail("id or keyword required");
            case "music/api/song":
                if (!id.isEmpty()) return songDetail(find("songs", id));
                if (p.containsKey("keyword")) return songsMatching(k);
                if (!s(f, "mood").isEmpty()) return pick("songs", sg -> s(sg, "mood").equalsIgnoreCase(s(f, "mood")), MusicServer::song);
                throw new Fail("id, keyword or params.mood required");
            case "music/api/search":
                return obj("music_song", songsMatching(k),
                        "music_albumn", pick("playlists", pl -> has(pl.get("name"), k) && on(pl.get("is_album")), MusicServer::album),
                        "music_playlist", pick("playlists", pl -> has(pl.get("name"), k) && !on(pl.get("is_album")), MusicServer::album),
                        "music_artist", pick("artists", a -> has(a.get("name"), k), MusicServer::artist));
            case "music/api/song-download":
                Map<String, Object> sg = find("songs", id);
                int n = downloads.merge(id, 1, Integer::sum);
                System.out.println("download count " + id + " = " + n);
                return obj("id", id, "count_download", n, "song_file", url(sg.get("file")));
            case "music/api/feedback":
                if (s(p, "name").isEmpty() || s(p, "comment").isEmpty()) throw new Fail("name and comment required");
                if (!s(p, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("valid email required");
                Map<String, Object> fb = obj("id", String.valueOf(feedback.size() + 1), "name", s(p, "name"),
                        "email", s(p, "email"), "comment", s(p, "comment"), "created_at", Instant.now().toString());
                feedback.add(fb);
                System.out.println("feedback stored " + json(fb));
                return fb;
            case "device-register":
                String key = !s(p, "ime").isEmpty() ? s(p, "ime") : s(p, "gcm_id");
                if (key.isEmpty()) throw new Fail("ime or gcm_id required");
                Map<String, Object> dev = obj("ime", s(p, "ime"), "gcm_id", s(p, "gcm_id"), "type", s(p, "type"),
                        "updated_at", Instant.now().toString());
                devices.put(key, dev);
                System.out.println("device stored " + json(dev));
                return dev;
            case "stub/downloads":
                return new LinkedHashMap<>(downloads);
            case "stub/feedback":
                return new ArrayList<>(feedback);
            case "stub/devices":
                return new ArrayList<>(devices.values());
            default:
                return null;
        }
    }

    /** The home rows of the region whose id or name is lang; an empty or unknown lang means all regions. */
    static Map<String, Object> home(String lang) {
        Map<String, Object> r = all("regions").stream()
                .filter(x -> lang.equalsIgnoreCase(s(x, "id")) || lang.equalsIgnoreCase(s(x, "name"))).findFirst().orElse(null);
        Predicate<Map<String, Object>> inRegion = pl -> r == null || r.get("id").equals(pl.get("region"));
        List<Map<String, Object>> pls = all("playlists").stream().filter(inRegion).toList();
        List<Map<String, Object>> songs = all("songs").stream().filter(sg -> inRegion.test(find("playlists", sg.get("album_id")))).toList();
        List<Map<String, Object>> cats = all("categories").stream()
                .filter(c -> pls.stream().anyMatch(pl -> list(pl, "category_ids").contains(c.get("id")))).toList();
        Predicate<Map<String, Object>> sings = a -> songs.stream().anyMatch(sg -> a.get("id").equals(sg.get("artist_id")));
        Map<String, Object> h = new LinkedHashMap<>();
        for (String flag : List.of("top", "new", "hot")) {
            h.put("music_playlist_" + flag, pls.stream().filter(pl -> on(pl.get("is_" + flag))).map(MusicServer::album).toList());
        }
        h.put("music_song", songs.stream().filter(sg -> on(sg.get("is_feature"))).map(MusicServer::song).toList());
        h.put("music_artist", pick("artists", sings, MusicServer::artist));
        List<Map<String, Object>> top = all("artists").stream().filter(sings).map(MusicServer::artist).sorted(desc("songs_count")).toList();
        h.put("music_artist_top", top);
        h.put("music_artist_top_song", songs.stream().filter(sg -> !top.isEmpty() && top.get(0).get("id").equals(sg.get("artist_id")))
                .map(MusicServer::song).sorted(desc("count_download")).toList());
        h.put("music_category", cats.stream().map(c -> obj("id", c.get("id"), "name", c.get("name"), "image", url(c.get("image")),
                "listAlbums", pls.stream().filter(pl -> list(pl, "category_ids").contains(c.get("id"))).map(MusicServer::album).toList())).toList());
        h.put("category_playlist", pls.stream().filter(pl -> !on(pl.get("is_album"))).map(MusicServer::album).toList());
        h.put("moods", pick("moods", m -> true, m -> obj("id", m.get("id"), "name", m.get("name"), "value", m.get("value"), "icon", url(m.get("icon")))));
        h.put("category_top", cats.isEmpty() ? obj() : obj("id", cats.get(0).get("id"), "name", cats.get(0).get("name")));
        return h;
    }

    static List<Object> songsMatching(String k) {
        return pick("songs", sg -> has(sg.get("name"), k) || has(find("artists", sg.get("artist_id")).get("name"), k), MusicServer::song);
    }

    /** browse filters: category_id picks a category (null or empty: any); any other key must match the playlist's flag. */
    static boolean flags(Map<String, Object> pl, Map<String, Object> f) {
        for (Map.Entry<String, Object> e : f.entrySet()) {
            if (e.getKey().equals("category_id")) {
                if (!s(f, "category_id").isEmpty() && !list(pl, "category_ids").contains(s(f, "category_id"))) return false;
            } else if (on(pl.get(e.getKey())) != on(e.getValue())) {
                return false;
            }
        }
        return true;
    }

    // ---- items ----

    static Map<String, Object> song(Map<String, Object> sg) {
        Map<String, Object> al = find("playlists", sg.get("album_id")), ar = find("artists", sg.get("artist_id"));
        return obj("id", sg.get("id"), "name", sg.get("name"), "nameSinger", ar.get("name"), "nameAlbum", al.get("name"),
                "image", url(al.get("image")), "thumbnail", url(al.get("image")), "song_file", url(sg.get("file")),
                "album_id", al.get("id"), "id_artist", ar.get("id"), "mood", s(sg, "mood"),
                "count_download", downloads.getOrDefault(s(sg, "id"), 0), "type", "item");
    }

    static Map<String, Object> songDetail(Map<String, Object> sg) {
        Map<String, Object> o = song(sg);
        o.put("album", album(find("playlists", sg.get("album_id"))));
        o.put("artist", artist(find("artists", sg.get("artist_id"))));
        return o;
    }

    static Map<String, Object> album(Map<String, Object> pl) {
        Object artist = pl.get("artist_id");
        return obj("id", pl.get("id"), "name", pl.get("name"), "image", url(pl.get("image")), "thumbnail", url(pl.get("image")),
                "songs_count", list(pl, "song_ids").size(), "release_date", s(pl, "release_date"),
                "language", find("regions", pl.get("region")).get("name"),
                "nameSinger", artist == null ? "" : find("artists", artist).get("name"), "type", "item");
    }

    /** Songs and categories go under the model's field names. */
    static Map<String, Object> albumDetail(Map<String, Object> pl) {
        Map<String, Object> o = album(pl);
        List<Object> songs = list(pl, "song_ids").stream().map(i -> (Object) song(find("songs", i))).toList();
        List<Object> cats = list(pl, "category_ids").stream().map(i -> find("categories", i))
                .map(c -> (Object) obj("id", c.get("id"), "name", c.get("name"), "image", url(c.get("image")))).toList();
        o.putAll(obj("mListSongs", songs, "listCategory", cats));
        return o;
    }

    static Map<String, Object> artist(Map<String, Object> a) {
        return obj("id", a.get("id"), "name", a.get("name"), "image", url(a.get("image")), "thumbnail", url(a.get("image")),
                "songs_count", all("songs").stream().filter(sg -> a.get("id").equals(sg.get("artist_id"))).count(), "type", "item");
    }

    static Map<String, Object> artistDetail(Map<String, Object> a) {
        Map<String, Object> o = artist(a);
        List<Object> songs = pick("songs", sg -> a.get("id").equals(sg.get("artist_id")), MusicServer::song);
        o.putAll(obj("listSongs", songs));
        return o;
    }

    /** A genre, read by the app as an Album: its count is the distinct songs of its playlists. */
    static Map<String, Object> genre(Map<String, Object> c) {
        long count = all("playlists").stream().filter(pl -> list(pl, "category_ids").contains(c.get("id")))
                .flatMap(pl -> list(pl, "song_ids").stream()).distinct().count();
        return obj("id", c.get("id"), "name", c.get("name"), "image", url(c.get("image")), "thumbnail", url(c.get("image")),
                "songs_count", count, "type", "item");
    }

    // ---- catalog helpers ----

    static List<Map<String, Object>> all(String key) {
        return (List<Map<String, Object>>) cat.get(key);
    }

    static Map<String, Object> find(String key, Object id) {
        return all(key).stream().filter(x -> x.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail("no " + key + " with id " + id));
    }

    static List<Object> pick(String key, Predicate<Map<String, Object>> keep, Function<Map<String, Object>, Object> out) {
        return all(key).stream().filter(keep).map(out).toList();
    }

    static List<Object> list(Map<String, Object> m, String key) {
        return (List<Object>) m.getOrDefault(key, List.of());
    }

    static String s(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString().trim();
    }

    static boolean on(Object v) {
        return v != null && (v.toString().equals("1") || v.toString().equalsIgnoreCase("true"));
    }

    static boolean has(Object name, String keyword) {
        return !keyword.isEmpty() && String.valueOf(name).toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static Comparator<Object> desc(String key) {
        return Comparator.comparingLong(o -> -((Number) ((Map<String, Object>) o).get(key)).longValue());
    }

    static String url(Object file) {
        return base + file;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- HTTP ----

    /** Query, then form or JSON body over it; "params" becomes a map. */
    static Map<String, Object> params(HttpExchange ex) throws IOException {
        Map<String, Object> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        if (body.startsWith("{")) p.putAll((Map<String, Object>) parse(body));
        else form(body, p);
        Object f = p.get("params");
        p.put("params", f instanceof Map ? f : f == null || f.toString().isBlank() ? new HashMap<>() : parse(f.toString()));
        if (!(p.get("params") instanceof Map)) throw new Fail("params must be a JSON object");
        return p;
    }

    static void form(String q, Map<String, Object> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8);
            if (!k.isEmpty()) p.put(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] b = json(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** A file under stubs/upload, whole or one byte range. Returns the status sent. */
    static int file(HttpExchange ex, String rest) throws IOException {
        Path up = dir.resolve("upload"), f = up.resolve(rest).normalize();
        if (!f.startsWith(up) || !Files.isRegularFile(f)) {
            send(ex, 404, obj("status", "ERROR", "message", "no such file: " + rest));
            return 404;
        }
        byte[] b = Files.readAllBytes(f);
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d{0,9})-(\\d{0,9})").matcher(range == null ? "" : range.trim());
        if (m.matches() && !(m.group(1) + m.group(2)).isEmpty()) {
            if (m.group(1).isEmpty()) from = Math.max(0, b.length - Integer.parseInt(m.group(2)));
            else from = Integer.parseInt(m.group(1));
            if (!m.group(1).isEmpty() && !m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return 416;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        String name = f.getFileName().toString();
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
        ex.sendResponseHeaders(code, head ? -1 : to - from + 1);
        if (!head) ex.getResponseBody().write(b, from, to - from + 1);
        ex.close();
        return code;
    }

    // ---- JSON ----

    static String json(Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) return String.valueOf(o);
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<String, Object>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            ((Collection<Object>) o).forEach(v -> j.add(json(v)));
            return j.toString();
        }
        StringBuilder b = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static Object parse(String text) {
        try {
            int[] at = {0};
            Object v = value(text, at);
            skip(text, at);
            if (at[0] == text.length()) return v;
        } catch (IndexOutOfBoundsException | NumberFormatException | ClassCastException e) {
            // falls through to the error below
        }
        throw new Fail("bad JSON: " + text);
    }

    static void skip(String t, int[] at) {
        while (at[0] < t.length() && Character.isWhitespace(t.charAt(at[0]))) at[0]++;
    }

    static Object value(String t, int[] at) {
        skip(t, at);
        char c = t.charAt(at[0]);
        if (c == '{' || c == '[') {
            char close = c == '{' ? '}' : ']';
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            at[0]++;
            skip(t, at);
            if (t.charAt(at[0]) == close) {
                at[0]++;
            } else {
                do {
                    if (close == '}') {
                        String k = (String) value(t, at);
                        skip(t, at);
                        if (t.charAt(at[0]++) != ':') throw new NumberFormatException();
                        m.put(k, value(t, at));
                    } else {
                        l.add(value(t, at));
                    }
                    skip(t, at);
                } while (t.charAt(at[0]++) == ',');
                if (t.charAt(at[0] - 1) != close) throw new NumberFormatException();
            }
            return close == '}' ? m : l;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (at[0]++; (c = t.charAt(at[0]++)) != '"'; ) {
                if (c != '\\') {
                    b.append(c);
                } else if ((c = t.charAt(at[0]++)) == 'u') {
                    b.append((char) Integer.parseInt(t.substring(at[0], at[0] + 4), 16));
                    at[0] += 4;
                } else {
                    b.append(switch (c) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> c; });
                }
            }
            return b.toString();
        }
        int start = at[0];
        while (at[0] < t.length() && ",:]} \t\r\n".indexOf(t.charAt(at[0])) < 0) at[0]++;
        String w = t.substring(start, at[0]);
        switch (w) {
            case "true": return true;
            case "false": return false;
            case "null": return null;
            default: return w.matches("-?\\d{1,18}") ? (Object) Long.parseLong(w) : (Object) Double.parseDouble(w);
        }
    }
}
