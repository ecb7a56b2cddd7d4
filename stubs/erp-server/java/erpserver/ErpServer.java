// Stand-in for the app's ERP back-end: a small SOAP 1.2 + HTTP server the app and its tests talk to.
package erpserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Serves {@code <any prefix>/mobile/<service>.asmx} (SOAP 1.2, namespace prinenex.com), the captcha
 * image {@code /mobile/rndcodeImage.aspx?code=}, help pages {@code /mobile/cshelp/...} (data/cshelp)
 * update files {@code /mobile/update/<name>} (data/update) and the log upload
 * {@code /mobile/UpLoadLog.aspx}. SOAP methods are looked up in a
 * registry (service + method name); each service class registers its methods in its constructor
 * (see {@link #start}). Records are the JSON files of the data folder, held in memory.
 */
public final class ErpServer {
    static final String ENV = "http://www.w3.org/2003/05/soap-envelope", NS = "prinenex.com";
    /** ErrNum values: 1 bad parameter, 2 unknown method, 3 session not valid, 8 logged in elsewhere. */
    public static final int ERR_PARAM = 1, ERR_METHOD = 2, ERR_SESSION = 3, ERR_KICKED = 8;

    /** One SOAP method: returns the result object, sent as its JSON in {@code <Json>}. */
    public interface Method {
        Object call(Call call) throws Fault;
    }

    /** A non-zero ErrNum with its ErrText. */
    public static final class Fault extends Exception {
        public final int num;

        public Fault(int num, String text) {
            super(text);
            this.num = num;
        }
    }

    /** One SOAP request: its parameters (names case-insensitive) and the app's server_url. */
    public static final class Call {
        public final ErpServer server;
        public final String service, method, baseUrl;
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Call(ErpServer server, String service, String method, String baseUrl) {
            this.server = server;
            this.service = service;
            this.method = method;
            this.baseUrl = baseUrl;
        }

        /** The parameter's text, "" when absent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** The user record of the request's Session, or Fault 3 / 8. */
        public JSONObject user() throws Fault {
            return server.sessionUser(param("Session"));
        }
    }

    private final File dataDir;
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>(), currentSession = new HashMap<>();
    private final Set<String> replacedSessions = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    final Captcha captcha = new Captcha(random);
    private HttpServer http;
    private ExecutorService pool;

    private ErpServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no data folder: " + dataDir);
        for (File f : files)
            data.put(f.getName().substring(0, f.getName().length() - 5), JSON.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the records of dataDir. */
    public static ErpServer start(int port, File dataDir) throws IOException {
        ErpServer s = new ErpServer(dataDir);
        new UserPower(s);
        Search.start(s);
        new Sale(s);
        new Office(s);
        new Bank(s);
        new Store(s);
        new Remind(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "erp-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args: port, data folder. */
    public static void main(String[] args) throws IOException {
        ErpServer s = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ERP server listening on port " + s.port());
    }

    /** Adds a SOAP method; service names are case-insensitive. */
    public void register(String service, String method, Method m) {
        methods.put(service.toLowerCase() + "/" + method, m);
    }

    /** The registered method, or null. */
    Method method(String service, String method) {
        return methods.get(service.toLowerCase() + "/" + method);
    }

    /** The parsed content of data/<name>.json (JSONObject or JSONArray), or null. */
    public Object data(String name) {
        return data.get(name);
    }

    /** The user record named name (data/users.json), or null. */
    public JSONObject user(String name) {
        for (Object o : (JSONArray) data("users"))
            if (((JSONObject) o).getString("name").equals(name)) return (JSONObject) o;
        return null;
    }

    /** Issues a new session for the user; the user's previous session then answers ErrNum 8. */
    synchronized String newSession(String user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        String s = sb.toString(), old = currentSession.put(user, s);
        if (old != null) {
            sessions.remove(old);
            replacedSessions.add(old);
        }
        sessions.put(s, user);
        return s;
    }

    synchronized JSONObject sessionUser(String session) throws Fault {
        String name = sessions.get(session);
        if (name != null) return user(name);
        if (replacedSessions.contains(session)) throw new Fault(ERR_KICKED, "您的账号已在其他地方登录");
        throw new Fault(ERR_SESSION, "凭证失效");
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            int m = path.lastIndexOf("/mobile/");
            String rest = m < 0 ? "" : path.substring(m + 8), host = x.getRequestHeaders().getFirst("Host");
            if (host == null) host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
            if (rest.endsWith(".asmx") && "POST".equals(x.getRequestMethod())) {
                soap(x, rest.substring(0, rest.length() - 5), "http://" + host + path.substring(0, m));
            } else if (rest.equalsIgnoreCase("rndcodeImage.aspx")) {
                String q = x.getRequestURI().getQuery(), code = q != null && q.startsWith("code=") ? q.substring(5) : "";
                byte[] png = captcha.png(code);
                send(x, png == null ? 404 : 200, png == null ? "text/plain" : "image/png", png == null ? "no such code".getBytes() : png);
            } else if (rest.startsWith("cshelp/")) {
                file(x, new File(dataDir, "cshelp"), rest.substring(7));
            } else if (rest.startsWith("update/")) {
                file(x, new File(dataDir, "update"), rest.substring(7));
            } else if (rest.equalsIgnoreCase("UpLoadLog.aspx") && "POST".equals(x.getRequestMethod())) {
                upLoadLog(x);
            } else if (rest.equalsIgnoreCase("ServiceRemind.ashx") || rest.equalsIgnoreCase("ServiceGPS.ashx")) {
                // the newer version's polling service
                String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String reply = rest.equalsIgnoreCase("ServiceGPS.ashx") ? Polling.gps(this, body) : Polling.remind(this, body);
                send(x, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, 404, "text/plain", "not found".getBytes());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            x.close();
        }
    }

    /**
     * The app's log upload: POST ?session=&name= with the file as body. A valid session's file is
     * kept in data "logs" (user, name, time, text); the reply is the app's LogResponse, Result 0
     * when stored (the app then deletes its file), 3/8 for a session that is not valid.
     */
    private void upLoadLog(HttpExchange x) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = x.getRequestURI().getQuery();
        for (String p : (query == null ? "" : query).split("&"))
            if (p.indexOf('=') > 0) q.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        byte[] body;
        try (InputStream in = x.getRequestBody()) {
            body = in.readAllBytes();
        }
        JSONObject r = new JSONObject(true);
        try {
            JSONObject log = new JSONObject(true);
            log.put("user", sessionUser(q.getOrDefault("session", "")).getString("name"));
            log.put("name", q.get("name"));
            log.put("time", System.currentTimeMillis());
            log.put("text", new String(body, StandardCharsets.UTF_8));
            synchronized (this) {
                ((JSONArray) data.computeIfAbsent("logs", k -> new JSONArray())).add(log);
            }
            r.put("Result", 0);
            r.put("Message", "日志已接收");
        } catch (Fault f) {
            r.put("Result", f.num);
            r.put("Message", f.getMessage());
        }
        send(x, 200, "application/json; charset=utf-8", r.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private void soap(HttpExchange x, String service, String baseUrl) throws IOException {
        Call call;
        try (InputStream in = x.getRequestBody()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Element body = firstElement(f.newDocumentBuilder().parse(new ByteArrayInputStream(in.readAllBytes())).getDocumentElement());
            while (body != null && !"Body".equals(body.getLocalName())) body = nextElement(body);
            Element method = body == null ? null : firstElement(body);
            if (method == null) throw new IllegalArgumentException("no method element in the SOAP Body");
            call = new Call(this, service, method.getLocalName(), baseUrl);
            for (Element p = firstElement(method); p != null; p = nextElement(p)) call.params.put(p.getLocalName(), p.getTextContent());
        } catch (Exception e) {
            fault(x, 400, "soap:Sender", "Bad SOAP request: " + e.getMessage());
            return;
        }
        int num = 0;
        String text = "", json = "";
        try {
            Method m = method(service, call.method);
            if (m == null) throw new Fault(ERR_METHOD, "服务 " + service + " 不支持方法 " + call.method);
            json = JSON.toJSONString(m.call(call));
        } catch (Fault f) {
            num = f.num;
            text = f.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            fault(x, 500, "soap:Receiver", "Server was unable to process request. ---> " + e);
            return;
        }
        String r = call.method;
        send(x, 200, "application/soap+xml; charset=utf-8", envelope("<" + r + "Response xmlns=\"" + NS + "\"><" + r + "Result><ErrNum>" + num
                + "</ErrNum><ErrText>" + esc(text) + "</ErrText><Json>" + esc(json) + "</Json></" + r + "Result></" + r + "Response>"));
    }

    private void fault(HttpExchange x, int status, String code, String reason) throws IOException {
        send(x, status, "application/soap+xml; charset=utf-8", envelope("<soap:Fault><soap:Code><soap:Value>" + code
                + "</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">" + esc(reason) + "</soap:Text></soap:Reason></soap:Fault>"));
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element firstElement(Node parent) {
        Node n = parent.getFirstChild();
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
        return (Element) n;
    }

    private static Element nextElement(Node n) {
        do n = n.getNextSibling(); while (n != null && n.getNodeType() != Node.ELEMENT_NODE);
        return (Element) n;
    }

    /** Serves dir/name (no escaping dir); 404 when absent. */
    private void file(HttpExchange x, File dir, String name) throws IOException {
        File f = new File(dir, name).getCanonicalFile();
        if (!f.isFile() || !f.getPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            send(x, 404, "text/plain", "not found".getBytes());
            return;
        }
        String n = name.toLowerCase(), type = n.endsWith(".html") || n.endsWith(".htm") ? "text/html; charset=utf-8"
                : n.endsWith(".apk") ? "application/vnd.android.package-archive" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".css") ? "text/css" : n.endsWith(".js") ? "application/javascript" : "application/octet-stream";
        send(x, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }
}
