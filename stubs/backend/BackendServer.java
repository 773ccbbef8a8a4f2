// Stand-in for the app's remote backend (the API behind EncryptionRetrofitWrapper, incl. the WeChat code exchange):
// a loopback HTTP server with in-memory state seeded from /backend/backend-data.json. Every reply is the envelope
// {code, message, data}. Bodies after init are {"data": NetCrypto.encrypt(json, key)}, the key named by X-Key-Id.
// Activation uploads are recorded once per oaid; an empty oaid counts per key id. It also serves the medal pictures
// beside it (medal_lit.png, medal_unlit.png), and the medals' picture names are given as URLs on its own address.
package backend;

import com.callano.myu.entity.RewardTotalMoneyInfo;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.entity.medal.MedalItem;
import com.callano.myu.entity.muyu.GongDeRankingItem;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.ESRetrofitUtil;
import com.callano.myu.net.NetCrypto;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.net.resp.InitResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okio.Okio;

public class BackendServer {

    private static final Gson GSON = new Gson();

    private static class User {
        UserInfo info = new UserInfo();
        long today, total;
        String date = "";
        double money;
    }

    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final JsonObject seed;
    private final List<InitResp.ConfigureItem> configure;
    private final Map<String, String> keys = new HashMap<>();      // key id -> key
    private final Map<String, Long> keyExpires = new HashMap<>();  // key id -> epoch ms
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> byCode = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Set<String> active = new HashSet<>();
    private final Set<String> activeNextDay = new HashSet<>();
    private long nextId = 10001;

    private BackendServer(int port) throws IOException {
        seed = GSON.fromJson(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/backend-data.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        configure = GSON.fromJson(seed.get("configure"), new TypeToken<List<InitResp.ConfigureItem>>() {
        }.getType());
        for (JsonElement e : seed.getAsJsonArray("users")) {   // seeded counts are taken as today's
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("code").getAsString(), o.get("nickname").getAsString());
            u.info.province = o.get("province").getAsString();
            u.info.city = o.get("city").getAsString();
            u.today = o.get("todayGongde").getAsLong();
            u.total = o.get("totalGongde").getAsLong();
            u.date = LocalDate.now().toString();
            if (o.has("money")) {
                u.money = o.get("money").getAsDouble();
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                reply(ex);
            }
        });
        server.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address that it was started on, e.g. http://127.0.0.1:8666/ */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8666);
        System.out.println("Backend stand-in at " + s.getUrl());
    }

    private void reply(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().endsWith(".png")) {
            InputStream in = BackendServer.class.getResourceAsStream("/backend" + ex.getRequestURI().getPath());
            byte[] png = in == null ? new byte[0] : Okio.buffer(Okio.source(in)).readByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(in == null ? 404 : 200, png.length == 0 ? -1 : png.length);
            ex.getResponseBody().write(png);
            ex.close();
            return;
        }
        ESRetrofitUtil.Result<Object> result = new ESRetrofitUtil.Result<>();
        try {
            result.data = route(ex.getRequestURI().getPath().substring(1), ex);
            result.message = "ok";
        } catch (Refused r) {
            result.code = r.code;
            result.message = r.getMessage();
        } catch (Exception e) {
            result.code = 500;
            result.message = "服务器错误: " + e;
        }
        byte[] out = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized Object route(String path, HttpExchange ex) throws Exception {
        String body = Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8();
        long now = System.currentTimeMillis();
        if (path.equals("init")) {
            InitResp resp = new InitResp();
            resp.aesKey = NetCrypto.newKey();
            resp.expiresIn = seed.get("keyExpiresIn").getAsLong();
            resp.timestamp = now / 1000;
            resp.configure = configure;
            keys.put(NetCrypto.keyId(resp.aesKey), resp.aesKey);
            keyExpires.put(NetCrypto.keyId(resp.aesKey), now + resp.expiresIn * 1000);
            return resp;
        }
        String keyId = String.valueOf(ex.getRequestHeaders().getFirst("X-Key-Id"));
        if (!keys.containsKey(keyId) || keyExpires.get(keyId) < now) {
            throw new Refused(1001, "密钥无效，请重新打开应用");
        }
        String plain = NetCrypto.decrypt(GSON.fromJson(body, JsonObject.class).get("data").getAsString(), keys.get(keyId));
        JsonObject req = GSON.fromJson(plain, JsonObject.class);
        User user = byToken.get(String.valueOf(ex.getRequestHeaders().getFirst("X-Token")));
        switch (path) {
            case "user/wxLogin":
                User u = byCode.get(req.get("code").getAsString());
                if (u == null) {
                    u = newUser(req.get("code").getAsString(), "善信" + nextId);
                }
                return u.info;
            case "gongde/ranking":
                return ranking();
            case "medal/all":
                return medals(user, false);
            case "active/upload":
                return activate(active, req, keyId);
            case "active/nextDay":
                return activate(activeNextDay, req, keyId);
        }
        if (user == null) {
            throw new Refused(401, "请先登录");
        }
        switch (path) {
            case "user/info":
                return user.info;
            case "user/city":
                user.info.province = req.get("province").getAsString();
                user.info.city = req.get("city").getAsString();
                return user.info;
            case "gongde/info":
                return gongDe(user);
            case "gongde/update":
                UpdateUserGongDeRequest update = GSON.fromJson(req, UpdateUserGongDeRequest.class);
                user.today = update.todayGongde;
                user.total = update.totalGongde;
                user.date = LocalDate.now().toString();
                return gongDe(user);
            case "medal/mine":
                return medals(user, true);
            case "reward/total":
                RewardTotalMoneyInfo reward = new RewardTotalMoneyInfo();
                reward.money = user.money;
                return reward;
            case "feedback":
                String content = req.has("content") ? req.get("content").getAsString().trim() : "";
                if (content.isEmpty()) {
                    throw new Refused(1002, "请输入反馈内容");
                }
                feedback.add(user.info.id + ": " + content);
                return Collections.singletonMap("count", feedback.size());
        }
        throw new Refused(404, "未知接口: " + path);
    }

    private User newUser(String code, String nickname) {
        User u = new User();
        u.info.id = nextId++;
        u.info.nickname = nickname;
        u.info.avatarUrl = "";
        u.info.token = UUID.randomUUID().toString().replace("-", "");
        u.money = seed.get("defaultRewardMoney").getAsDouble();
        users.add(u);
        byCode.put(code, u);
        byToken.put(u.info.token, u);
        return u;
    }

    private static long todayOf(User u) {
        return u.date.equals(LocalDate.now().toString()) ? u.today : 0;
    }

    private static UserGongDeInfo gongDe(User u) {
        UserGongDeInfo info = new UserGongDeInfo();
        info.userId = u.info.id;
        info.todayGongde = todayOf(u);
        info.totalGongde = u.total;
        info.lastGongDeDatetag = u.date;
        return info;
    }

    private List<GongDeRankingItem> ranking() {
        List<GongDeRankingItem> rows = new ArrayList<>();
        for (User u : users) {
            GongDeRankingItem row = new GongDeRankingItem();
            row.userId = u.info.id;
            row.headImg = u.info.avatarUrl;
            row.nickName = u.info.nickname;
            row.todayGongde = todayOf(u);
            row.totalGongde = u.total;
            row.likeCount = 0L;
            row.province = u.info.province;
            row.city = u.info.city;
            row.memberTag = "";
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<GongDeRankingItem>() {
            @Override
            public int compare(GongDeRankingItem a, GongDeRankingItem b) {
                return Long.compare(b.todayGongde, a.todayGongde);
            }
        });
        return rows;
    }

    private List<MedalItem> medals(User user, boolean receivedOnly) {
        List<MedalItem> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("medals")) {
            MedalItem m = GSON.fromJson(e, MedalItem.class);
            m.medalPicUrl = getUrl() + m.medalPicUrl;
            m.medalPicDUrl = getUrl() + m.medalPicDUrl;
            m.isReceived = user != null && user.total >= m.step;
            if (m.isReceived || !receivedOnly) {
                list.add(m);
            }
        }
        return list;
    }

    private static Object activate(Set<String> devices, JsonObject req, String keyId) {
        String oaid = req.has("oaid") && !req.get("oaid").isJsonNull() ? req.get("oaid").getAsString() : "";
        return Collections.singletonMap("recorded", devices.add(oaid.isEmpty() ? "key:" + keyId : oaid));
    }
}
