// Stand-in for the tracking server, for tests and the start only (its state comes from data.txt beside it).
package trackingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the app's requests as the app reads them: records are lines
 * joined by "\r\n", target records are '^'-separated, position records '|'-separated. What the app
 * sends (commands, areas, speeds, passwords, push client ids) is kept in memory for the getters.
 */
public class TrackingServer {
    private static final String MOBILE = "/publish/4mobileclient/";
    private static final String PUSH = "/pushserver/happy_module_pushserver/";
    private static final String PRIVACY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Privacy policy</title></head>"
            + "<body><h1>Privacy policy</h1><p>The app sends your user name, password and the push client id to the"
            + " tracking server to show your targets' positions, traces and alarms. It reads this phone's location"
            + " only to show it beside your target. Nothing is shared with third parties.</p></body></html>";

    private final HttpServer server;
    /** user -> {password, user id} */
    private final Map<String, String[]> users = new LinkedHashMap<String, String[]>();
    /** target id -> its 16 record fields; field 1 is the owner */
    private final Map<String, String[]> targets = new LinkedHashMap<String, String[]>();
    /** target id -> position records (12 fields each), oldest first */
    private final Map<String, List<String[]>> positions = new HashMap<String, List<String[]>>();
    private final Map<String, String> owners = new HashMap<String, String>();
    private final Map<String, List<String>> commands = new HashMap<String, List<String>>();
    private final Map<String, String> areas = new HashMap<String, String>();
    private final Map<String, String> speeds = new HashMap<String, String>();
    private final Map<String, String> clientIds = new HashMap<String, String>();
    private final List<String> requests = new ArrayList<String>();

    private TrackingServer() throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static TrackingServer start() {
        try {
            TrackingServer s = new TrackingServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("tracking server could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    /** Commands sent to the target, each "cid|param", oldest first. */
    public synchronized List<String> commands(String tid) {
        List<String> list = commands.get(tid);
        return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
    }

    /** The saved fence "io|clon|clat|d", or null. */
    public synchronized String area(String tid) {
        return areas.get(tid);
    }

    /** The overspeed value, or null when unset. */
    public synchronized String speed(String tid) {
        return speeds.get(tid);
    }

    public synchronized String password(String user) {
        String[] u = users.get(user);
        return u == null ? null : u[0];
    }

    public synchronized String clientId(String user) {
        return clientIds.get(user);
    }

    /** Requests received as "path?query" (raw query), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** How many requests had this path or ended with "/" + name (e.g. "setcida" or "gettracebyid.jsp"). */
    public synchronized int requestCount(String name) {
        int n = 0;
        for (String r : requests) {
            String path = r.split("\\?")[0];
            if (path.equals(name) || path.endsWith("/" + name)) n++;
        }
        return n;
    }

    private void load() throws IOException {
        long now = System.currentTimeMillis() / 1000;
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long midnight = day.getTimeInMillis() / 1000;
        BufferedReader in = new BufferedReader(new InputStreamReader(
                TrackingServer.class.getResourceAsStream("data.txt"), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith("U ")) {
                    String[] p = line.split(" ");
                    users.put(p[1], new String[]{p[2], p[3]});
                } else if (line.startsWith("T ")) {
                    String[] p = line.split(" ", 3);
                    String[] record = p[2].split("\\^", -1);
                    targets.put(record[0], record);
                    owners.put(record[0], p[1]);
                    if (!record[15].isEmpty() && !record[15].equalsIgnoreCase("null")) speeds.put(record[0], record[15]);
                } else if (line.startsWith("P ")) {
                    String[] p = line.split(" ", 5);
                    int days = Integer.parseInt(p[2]);
                    String[] hms = p[3].split(":");
                    long tod = Integer.parseInt(hms[0]) * 3600L + Integer.parseInt(hms[1]) * 60L + Integer.parseInt(hms[2]);
                    long time;
                    if (days == 0) {
                        time = midnight + tod * (now - midnight) / 86400;
                    } else {
                        Calendar c = (Calendar) day.clone();
                        c.add(Calendar.DAY_OF_MONTH, -days);
                        time = c.getTimeInMillis() / 1000 + tod;
                    }
                    List<String> f = new ArrayList<String>(Arrays.asList(p[4].split("\\|", -1)));
                    f.add(2, String.valueOf(time));
                    List<String[]> list = positions.get(p[1]);
                    if (list == null) positions.put(p[1], list = new ArrayList<String[]>());
                    list.add(f.toArray(new String[0]));
                }
            }
        } finally {
            in.close();
        }
        for (List<String[]> list : positions.values()) {
            Collections.sort(list, new Comparator<String[]>() {
                public int compare(String[] a, String[] b) {
                    return Long.compare(Long.parseLong(a[2]), Long.parseLong(b[2]));
                }
            });
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String raw = ex.getRequestURI().getRawQuery();
        int code = 200;
        String body;
        synchronized (this) {
            requests.add(raw == null ? path : path + "?" + raw);
            try {
                body = answer(path, query(raw));
            } catch (RuntimeException e) {
                code = 400;
                body = "Bad request: " + e;
            }
        }
        if (body == null) {
            code = 404;
            body = "Not found: " + path;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type",
                (path.endsWith(".html") ? "text/html" : "text/plain") + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return q;
    }

    /** The answer to a request, or null for an unknown path (404). */
    private String answer(String path, Map<String, String> q) {
        if (path.equals("/privacy.html")) return PRIVACY;
        if (path.equals(PUSH + "setcid") || path.equals(PUSH + "setcida")) {
            clientIds.put(q.get("name"), q.get("cid"));
            return "1";
        }
        if (!path.startsWith(MOBILE)) return null;
        String user = user(q);
        String tid = q.get("tid");
        String name = path.substring(MOBILE.length());
        if (name.equals("login4mobilev4.jsp")) {
            if (user == null) return "happymobile:0~0~";
            List<String> own = new ArrayList<String>();
            for (String t : targets.keySet()) {
                if (user.equals(owners.get(t))) own.add(record(t));
            }
            return "happymobile:" + users.get(user)[1] + "~" + own.size() + "~" + String.join("~", own);
        } else if (name.equals("getcar4mobilev3.jsp")) {
            return owns(user, tid) ? record(tid) : "";
        } else if (name.equals("cmdtodevice.jsp")) {
            if (!owns(user, tid)) return "0";
            List<String> list = commands.get(tid);
            if (list == null) commands.put(tid, list = new ArrayList<String>());
            list.add(q.get("cid") + "|" + q.get("param"));
            return "1:" + q.get("cid");
        } else if (name.equals("getpos_last4mobile.jsp")) {
            List<String[]> list = positions.get(q.get("t"));
            return owns(user, q.get("t")) && list != null ? String.join("|", list.get(list.size() - 1)) : "";
        } else if (name.equals("gettracebyid.jsp") || name.equals("getalarmbyids.jsp")) {
            boolean alarms = name.startsWith("getalarm");
            long begin = Long.parseLong(q.containsKey("begin") ? q.get("begin") : "0");
            long end = q.containsKey("end") ? Long.parseLong(q.get("end")) : Long.MAX_VALUE;
            List<String> lines = new ArrayList<String>();
            for (String t : q.containsKey("targetid") ? q.get("targetid").split(",") : new String[0]) {
                if (!owns(user, t) || !positions.containsKey(t)) continue;
                for (String[] p : positions.get(t)) {
                    long time = Long.parseLong(p[2]);
                    if (time < begin || time > end || (alarms && Long.parseLong(p[8], 16) == 0)) continue;
                    String[] f = p.clone();
                    if (alarms) f[11] = t;
                    lines.add(String.join("|", f));
                }
            }
            return String.join("\r\n", lines);
        } else if (name.equals("setareabyid.jsp")) {
            if (!targets.containsKey(tid)) return "0";
            areas.put(tid, q.get("io") + "|" + q.get("clon") + "|" + q.get("clat") + "|" + q.get("d"));
            return "1";
        } else if (name.equals("getareabyid.jsp")) {
            return areas.containsKey(tid) ? tid + "|" + areas.get(tid) : "";
        } else if (name.equals("cancelareabyid.jsp")) {
            areas.remove(tid);
            return targets.containsKey(tid) ? "1" : "0";
        } else if (name.equals("getspeedbyid.jsp")) {
            return targets.containsKey(tid) ? tid + "|" + (speeds.containsKey(tid) ? speeds.get(tid) : "") : "";
        } else if (name.equals("setspeedbyid.jsp")) {
            String sv = q.get("sv");
            if (!targets.containsKey(tid) || sv == null || sv.trim().isEmpty()) return "0";
            speeds.put(tid, sv.trim());
            return "1";
        } else if (name.equals("cancelspeedbyid.jsp")) {
            speeds.remove(tid);
            return targets.containsKey(tid) ? "1" : "0";
        } else if (name.equals("changepass.jsp")) {
            String[] u = users.get(q.get("u"));
            if (u == null || !u[0].equals(q.get("op")) || q.get("np") == null || q.get("np").isEmpty()) return "0";
            u[0] = q.get("np");
            return "1";
        }
        return null;
    }

    /** The user named by u when p is his password, else null. */
    private String user(Map<String, String> q) {
        String[] u = users.get(q.get("u"));
        return u != null && u[0].equals(q.get("p")) ? q.get("u") : null;
    }

    private boolean owns(String user, String tid) {
        return user != null && user.equals(owners.get(tid));
    }

    /** The target record with field 15 showing the current overspeed value ("null" when unset). */
    private String record(String tid) {
        String[] f = targets.get(tid).clone();
        f[15] = speeds.containsKey(tid) ? speeds.get(tid) : "null";
        return String.join("^", f);
    }
}
