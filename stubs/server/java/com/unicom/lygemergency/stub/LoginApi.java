/*
 * Issues four-character captchas drawn from a 32-symbol alphabet, keeps each code in a map under a
 * random UUID key and returns it drawn as a 100x40 PNG in Base64. login removes the key's code
 * before comparing, so each captcha allows one attempt; the match ignores case. It then checks
 * user name and password against the users collection before calling Store.issueToken. The token
 * routes return the user's fields through userData, and userSign returns the hex HMAC-SHA256 of
 * the user's phone under a key taken from settings.
 */
package com.unicom.lygemergency.stub;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/** Log-in, captcha, token checks and the meeting SDK's app id / user signature. */
final class LoginApi implements Api.Area {
    private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>(); // verifyKey -> code
    private volatile String lastVerifyKey;

    LoginApi(PlatformServer server) {
        this.store = server.store;
    }

    @Override
    public void register(Map<String, Api.Handler> routes) {
        routes.put("oauth/auth/getVerifyCode", this::verifyCode);
        routes.put("oauth/auth/login", this::login);
        routes.put("oauth/checkToken", this::checkToken);
        routes.put("oauth/checkToken*", this::checkTokenInPath);
        routes.put("instruction/api/icrEventMeeting/getSdkInfo", this::sdkInfo);
        routes.put("instruction/api/icrEventMeeting/getUserSign", this::userSign);
    }

    String captchaCode(String verifyKey) {
        synchronized (store) {
            return captchas.get(verifyKey);
        }
    }

    String lastVerifyKey() {
        return lastVerifyKey;
    }

    private Api.Response verifyCode(Api.Request req) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
        String key = UUID.randomUUID().toString();
        captchas.put(key, code.toString());
        lastVerifyKey = key;
        JsonObject data = new JsonObject();
        data.addProperty("verifyKey", key);
        data.addProperty("imageBase64", Base64.getEncoder().encodeToString(drawCaptcha(code.toString())));
        return Api.ok(data);
    }

    private byte[] drawCaptcha(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 29 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Api.Response login(Api.Request req) {
        String expected = captchas.remove(String.valueOf(req.jsonStr("verifyKey")));
        String given = req.jsonStr("verifyCode");
        if (expected == null || given == null || !expected.equalsIgnoreCase(given.trim())) {
            return Api.fail(500, "验证码错误");
        }
        JsonObject user = store.find("users", "userName", req.jsonStr("userName"));
        if (user == null || !String.valueOf(Api.str(user, "password")).equals(req.jsonStr("password"))) {
            return Api.fail(500, "用户名或密码错误");
        }
        return Api.ok(userData(user, store.issueToken(user)));
    }

    private Api.Response checkToken(Api.Request req) {
        return Api.ok(userData(req.requireUser(), req.token));
    }

    // the token appended to the path with no separator, no header
    private Api.Response checkTokenInPath(Api.Request req) {
        JsonObject user = store.userByToken(req.rest);
        if (user == null) return Api.fail(401, "token无效或已过期，请重新登录");
        JsonObject data = Api.pick(user, "roleType", "userName");
        data.addProperty("jfUserName", Api.str(user, "userName"));
        data.addProperty("password", "");
        data.addProperty("imei", "");
        return Api.ok(data);
    }

    private Api.Response sdkInfo(Api.Request req) {
        req.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("appId", store.setting("sdkAppId", "1400000001"));
        return Api.ok(data);
    }

    // a signature for IM user id = phone (HMAC-SHA256 of the phone with the key in settings)
    private Api.Response userSign(Api.Request req) throws Exception {
        JsonObject user = req.requireUser();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(store.setting("userSigKey", "stub-user-sig-key").getBytes(StandardCharsets.UTF_8),
                "HmacSHA256"));
        String phone = String.valueOf(Api.str(user, "phone"));
        JsonObject data = new JsonObject();
        data.addProperty("userSig", HexFormat.of().formatHex(mac.doFinal(phone.getBytes(StandardCharsets.UTF_8))));
        return Api.ok(data);
    }

    private static JsonObject userData(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        JsonObject fields = Api.pick(user, "userId", "phone", "userName", "userType", "realName",
                "headAttachmentUrl", "orgName", "roleType");
        fields.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        return data;
    }
}
