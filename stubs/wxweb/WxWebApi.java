// Stand-in for the WeChat web API's sign-in endpoints on 127.0.0.1; a users line: code openid unionid nickname sex headimgurl.
// Run: java stubs/wxweb/WxWebApi.java PORT APPID SECRET USERS_FILE
package wxweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.function.Function;

public class WxWebApi {
    private final HttpServer server;
    private final Map<String, String[]> unusedCodes = new HashMap<>();
    private final Map<String, String[]> tokens = new HashMap<>();

    public WxWebApi(int port, String appid, String secret, List<String> users) throws IOException {
        for (String line : users) {
            String[] user = line.trim().split("\\s+");
            unusedCodes.put(user[0], user);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> answer(exchange, query -> {
            if (!appid.equals(query.get("appid")) || !secret.equals(query.get("secret"))) return json("errcode", 40013, "errmsg", "invalid appid or secret");
            String[] user = unusedCodes.remove(query.get("code"));
            if (user == null) return json("errcode", 40029, "errmsg", "invalid or used code");
            String token = UUID.randomUUID().toString();
            tokens.put(token, user);
            // Answers with only access_token, openid and unionid, while WeChat also returns
            // expires_in, refresh_token and scope. WeChat's tokens expire; these never do.
            return json("access_token", token, "openid", user[1], "unionid", user[2]);
        }));
        server.createContext("/sns/userinfo", exchange -> answer(exchange, query -> {
            String[] user = tokens.get(query.get("access_token"));
            if (user == null || !user[1].equals(query.get("openid"))) return json("errcode", 40001, "errmsg", "invalid access_token or openid");
            // WeChat's userinfo also carries province, city, country and privilege, which are
            // absent here.
            return json("openid", user[1], "unionid", user[2], "nickname", user[3], "sex", Integer.valueOf(user[4]), "headimgurl", user[5]);
        }));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String json(Object... keysAndValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            json.add("\"" + keysAndValues[i] + "\":" + (value instanceof Number ? value : "\"" + value.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\""));
        }
        return json.toString();
    }

    private synchronized void answer(HttpExchange exchange, Function<Map<String, String>, String> endpoint) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            // Values are used raw, without the percent-decoding an HTTP server applies, so a
            // percent-encoded code or token does not match.
            if (keyValue.length == 2) query.put(keyValue[0], keyValue[1]);
        }
        byte[] body = endpoint.apply(query).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        WxWebApi api = new WxWebApi(Integer.parseInt(args[0]), args[1], args[2], Files.readAllLines(Path.of(args[3])));
        System.out.println("WeChat web API stand-in on http://127.0.0.1:" + api.port());
    }
}
