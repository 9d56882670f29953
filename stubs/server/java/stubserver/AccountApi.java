// Stand-in backend (stub server): the account and "my" screens — change password, save personal
// information, regions for the address picker, the OSS upload policy and the OSS upload host itself
// (POST oss, files served back under oss/...), feedback, customer service, the face-notice QR sign-in,
// the update check that replaces pgyer (apiv2/app/check, no envelope) and WeChat: its OAuth server
// (sns/oauth2/access_token, sns/userinfo; reached through the app's app.wxApiUrl setting) and the
// app's WeChat login / bind-mobile registration. Data: account.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;
import stubserver.StubServer.Raw;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class AccountApi {
    private AccountApi() {}

    /** Personal-information keys the app may save (PersonalInfoViewModel), plus the address parts and the WeChat id. */
    private static final Set<String> PROFILE_KEYS = Set.of("avatarUrl", "realName", "companyName", "gender", "companyIndustry",
            "companyNature", "birthday", "userEmail", "nickName", "companyScale", "language", "country", "province", "city");

    static void register(StubServer s) throws java.io.IOException {
        Store st = s.store;
        JsonObject data = st.load("account.json").getAsJsonObject();
        JsonObject oss = data.getAsJsonObject("oss");
        Map<String, byte[]> uploads = new HashMap<>();                 // OSS object key -> bytes
        Map<String, String> policyPrefix = new HashMap<>();            // issued policy -> key prefix
        List<JsonObject> suggestions = new ArrayList<>();              // feedback received
        Set<String> signIns = new HashSet<>();                         // "userId/faceId"
        Map<String, JsonObject> wxTokens = new HashMap<>();            // WeChat access_token -> WeChat user

        // body {oldPassword, newPassword} -> null; the old password must match
        s.route("POST api/v1/user/resetUserWXPassword", Access.USER, r -> {
            JsonObject u = r.user();
            if (r.body("oldPassword").isEmpty()) throw new Fail("请输入旧密码");
            if (!u.has("password") || !u.get("password").getAsString().equals(r.body("oldPassword"))) throw new Fail("旧密码错误");
            if (r.body("newPassword").length() < 6) throw new Fail("请输入最低6位长度的密码");
            u.addProperty("password", r.body("newPassword"));
            return StubServer.ok(null, "密码修改成功");
        });

        // body: profile fields to change (wxOpenId binds WeChat) -> null
        s.route("POST api/v3/user/saveHuUserWx", Access.USER, r -> {
            Map<String, String> b = r.body();
            if (b.isEmpty()) throw new Fail("没有要保存的信息");
            if (b.containsKey("nickName") && b.get("nickName").trim().isEmpty()) throw new Fail("请输入昵称");
            if (b.containsKey("userEmail") && !b.get("userEmail").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail("邮箱格式错误");
            if (b.containsKey("gender") && !b.get("gender").matches("[012]")) throw new Fail("性别错误");
            if (b.containsKey("wxOpenId")) {
                JsonObject other = st.userBy("openid", b.get("wxOpenId"));
                if (other != null && other != r.user()) throw new Fail("该微信已绑定其他账号");
            }
            for (Map.Entry<String, String> e : b.entrySet()) {
                if (e.getKey().equals("wxOpenId")) r.user().addProperty("openid", e.getValue());
                else if (PROFILE_KEYS.contains(e.getKey())) r.user().addProperty(e.getKey(), e.getValue());
            }
            return null;
        });

        // query {id: parent region id} -> List<RegionEntity>
        s.route("GET api/v3/user/getRegin", Access.OPTIONAL, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("regions"))
                if (LoginApi.str(e.getAsJsonObject(), "parentId").equals(r.query("id").trim())) out.add(e);
            return out;
        });

        // body {ossType} -> OSSPolicyEntity: a signed policy allowing uploads under "<ossType>/<userId>/" to the oss host
        s.route("POST api/v3/user/generatePostPolicy", Access.USER, r -> {
            if (r.body("ossType").isEmpty()) throw new Fail("ossType为空");
            String prefix = r.body("ossType") + "/" + r.userId() + "/";
            String expire = LocalDateTime.now().plusMinutes(30).format(HomeApi.TIME);
            String policy = Base64.getEncoder().encodeToString(("{\"expiration\":\"" + expire + "\",\"conditions\":[[\"starts-with\",\"$key\",\""
                    + prefix + "\"]]}").getBytes(StandardCharsets.UTF_8));
            policyPrefix.put(policy, prefix);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("accessKeyId", LoginApi.str(oss, "accessKeyId"));
            out.put("expire", expire);
            out.put("host", s.baseUrl() + "oss");
            out.put("key", prefix);
            out.put("policy", policy);
            out.put("signature", sign(LoginApi.str(oss, "secret"), policy));
            out.put("uuid", UUID.randomUUID().toString());
            return out;
        });

        // multipart {OSSAccessKeyId, policy, Signature, key, x-oss-meta-uuid, file} -> HTTP 200 empty, as OSS answers; HTTP 403 with the reason when refused
        s.route("POST oss", Access.NONE, r -> {
            Map<String, byte[]> parts = multipart(r);
            String policy = text(parts.get("policy")), key = text(parts.get("key"));
            String refused = null;
            // The code checks only the access key id, the signature, and that the policy was
            // issued here with a matching key prefix. The expiration written into the policy is
            // never read, so an old policy keeps working, unlike OSS, which refuses a post after
            // the policy's expiration.
            if (!LoginApi.str(oss, "accessKeyId").equals(text(parts.get("OSSAccessKeyId")))) refused = "InvalidAccessKeyId";
            else if (!sign(LoginApi.str(oss, "secret"), policy).equals(text(parts.get("Signature")))) refused = "SignatureDoesNotMatch";
            else if (!policyPrefix.containsKey(policy) || !key.startsWith(policyPrefix.get(policy))) refused = "AccessDenied";
            else if (parts.get("file") == null || parts.get("file").length == 0) refused = "InvalidArgument: file";
            if (refused != null) return new Raw(403, "text/plain", refused.getBytes(StandardCharsets.UTF_8));
            uploads.put(key, parts.get("file"));
            return new Raw("text/plain", new byte[0]);
        });

        // the uploaded objects, at policy.host + "/" + key
        s.route("GET oss/{type}/{user}/{name}", Access.NONE, r -> {
            byte[] b = uploads.get(r.param("type") + "/" + r.param("user") + "/" + r.param("name"));
            if (b == null) throw new Fail(404, "NoSuchKey");
            // Every object is served as image/png whatever was uploaded, unlike OSS, which answers
            // with the content type stored for the object.
            return new Raw("image/png", b);
        });

        // JSON {suggestionContent, userTel, type?, picUrls: [urls of uploaded objects] | null} -> null
        s.route("POST api/v3/hnSuggestion/addSuggestion", Access.USER, r -> {
            if (r.body("suggestionContent").trim().isEmpty()) throw new Fail("请输入内容");
            String type = r.body("type");
            if (!type.isEmpty() && !Set.of("function", "improvement", "other").contains(type)) throw new Fail("反馈类型错误");
            JsonElement pics = r.json().getAsJsonObject().get("picUrls");
            if (pics != null && pics.isJsonArray()) {
                if (pics.getAsJsonArray().size() > 9) throw new Fail("最多上传9张图片");
                for (JsonElement p : pics.getAsJsonArray())
                    if (!p.getAsString().startsWith(s.baseUrl() + "oss/") || !uploads.containsKey(p.getAsString().substring((s.baseUrl() + "oss/").length())))
                        throw new Fail("图片不存在");
            }
            JsonObject rec = r.json().getAsJsonObject().deepCopy();
            rec.addProperty("userId", r.userId());
            suggestions.add(rec);
            return StubServer.ok(null, "提交成功");
        });

        // -> HelpEntity {email, qq, serviceTel}
        s.route("GET api/v3/service/getServiceList", Access.OPTIONAL, r -> data.getAsJsonObject("service"));

        // the scanned QR code's URL: query {id: faceId, appToken, token, deviceNum} -> null; the notice must be the user's and open now
        s.route("GET api/course/v3/courseface/signIn", Access.NONE, r -> {
            Store.Session session = st.sessions.get(r.query("token"));
            if (session == null || !session.appToken().equals(r.query("appToken"))) return new StubServer.Reply(StubServer.RELOGIN, false, "登录已失效，请重新登录", null);
            JsonObject face = Store.find(st.faces, "faceId", r.query("id"));
            boolean mine = false;
            if (face != null) for (JsonElement id : face.getAsJsonArray("userIds")) mine |= id.getAsLong() == session.userId();
            if (!mine) throw new Fail("您不在本次签到名单中");
            String now = LocalDateTime.now().format(HomeApi.TIME);
            if (now.compareTo(LoginApi.str(face, "startTime")) < 0) throw new Fail("签到尚未开始");
            if (now.compareTo(LoginApi.str(face, "endTime")) > 0) throw new Fail("签到已结束");
            if (!signIns.add(session.userId() + "/" + r.query("id"))) throw new Fail("您已签到，请勿重复签到");
            return StubServer.ok(null, "签到成功");
        });

        // pgyer's check replaced: form {_api_key, appKey} -> CheckUpdateEntity {code, message, data} (no envelope)
        s.route("POST apiv2/app/check", Access.NONE, r -> {
            JsonObject u = data.getAsJsonObject("update"), out = new JsonObject();
            if (!LoginApi.str(u, "apiKey").equals(r.body("_api_key")) || !LoginApi.str(u, "appKey").equals(r.body("appKey"))) {
                out.addProperty("code", 1021);
                out.addProperty("message", "_api_key or appKey not valid");
            } else {
                JsonObject d = new JsonObject();
                for (String f : new String[]{"buildVersion", "buildVersionNo", "buildFileSize", "buildUpdateDescription", "downloadURL"}) d.add(f, u.get(f));
                d.addProperty("buildHaveNewVersion", true);
                out.addProperty("code", 0);
                out.addProperty("message", "");
                out.add("data", d);
            }
            return new Raw("application/json;charset=utf-8", StubServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });

        // WeChat's OAuth server: query {appid, secret, code, grant_type} -> WXAccessEntity (no envelope)
        s.route("GET sns/oauth2/access_token", Access.NONE, r -> {
            // Only code and grant_type are checked; appid and secret are ignored, unlike WeChat's
            // server, which also rejects a wrong appid or secret.
            JsonObject wx = Store.find(data.getAsJsonArray("wechat"), "code", r.query("code")), out = new JsonObject();
            if (wx == null || !"authorization_code".equals(r.query("grant_type"))) {
                out.addProperty("errcode", 40029);
                out.addProperty("errmsg", "invalid code");
            } else {
                String token = st.newToken();
                wxTokens.put(token, wx);
                // The reply has no expires_in, and a token kept in wxTokens never lapses, unlike
                // WeChat, whose access tokens expire and whose reply states when.
                out.addProperty("access_token", token);
                out.addProperty("openid", LoginApi.str(wx, "openid"));
                out.addProperty("refresh_token", st.newToken());
                out.addProperty("scope", "snsapi_userinfo");
                out.addProperty("unionid", LoginApi.str(wx, "unionid"));
            }
            return new Raw("application/json;charset=utf-8", StubServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });

        // query {access_token, openid} -> WXUserInfoEntity (no envelope)
        s.route("GET sns/userinfo", Access.NONE, r -> {
            JsonObject wx = wxTokens.get(r.query("access_token")), out;
            if (wx == null || !LoginApi.str(wx, "openid").equals(r.query("openid"))) {
                out = new JsonObject();
                out.addProperty("errcode", 40001);
                out.addProperty("errmsg", "invalid access_token");
            } else {
                out = wx.deepCopy();
                out.remove("code");
            }
            return new Raw("application/json;charset=utf-8", StubServer.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });

        // body {wxOpenId, phoneType, deviceNum} -> UserBean of the bound user; code 100 when no user has this WeChat yet
        s.route("POST api/v3/login/getUserByWxOpenid", Access.NONE, r -> {
            if (r.body("wxOpenId").isEmpty()) throw new Fail("微信授权失败");
            JsonObject user = st.userBy("openid", r.body("wxOpenId"));
            if (user == null) return new StubServer.Reply(100, false, "请绑定手机号", null);
            return StubServer.ok(LoginApi.loggedIn(st, user, r), "登录成功");
        });

        // body {avatarUrl, gender, nickName, phone, wxOpenId, code, phoneType, deviceNum} -> UserBean: the number's user
        // (created when new) bound to this WeChat; the SMS code must match
        s.route("POST api/v3/login/weChatLogin", Access.NONE, r -> {
            String phone = r.body("phone").replace(" ", "");
            if (r.body("wxOpenId").isEmpty()) throw new Fail("微信授权失败");
            if (!st.smsCodes.containsKey(phone)) throw new Fail("请先获取验证码");
            String code = st.smsCode(phone);
            if (code == null) throw new Fail("验证码已过期，请重新获取");
            if (!code.equals(r.body("code").trim())) throw new Fail("验证码错误");
            if (st.userBy("openid", r.body("wxOpenId")) != null) throw new Fail("该微信已绑定其他账号");
            JsonObject user = st.userBy("userTel", phone);
            if (user == null) {
                long id = 1000;
                for (JsonElement e : st.users) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
                user = new JsonObject();
                user.addProperty("id", id + 1);
                user.addProperty("username", "");
                user.addProperty("userTel", phone);
                user.addProperty("nickName", r.body("nickName"));
                user.addProperty("avatarUrl", r.body("avatarUrl"));
                user.addProperty("gender", HomeApi.longOf(r.body("gender")));
                user.addProperty("updateTime", LocalDateTime.now().format(HomeApi.TIME));
                st.users.add(user);
            }
            user.addProperty("openid", r.body("wxOpenId"));
            st.smsCodes.remove(phone);
            return StubServer.ok(LoginApi.loggedIn(st, user, r), "登录成功");
        });
    }

    static String sign(String secret, String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String text(byte[] b) { return b == null ? "" : new String(b, StandardCharsets.UTF_8); }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(r.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) throw new Fail("不是multipart请求");
        String body = new String(r.raw(), StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + type.substring(at + 9).replace("\"", ""))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (headEnd < 0 || name < 0 || name > headEnd) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }
}
