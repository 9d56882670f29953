// Stand-in backend (stub server): logging in. SMS codes are generated per number and kept in
// memory (tests read them through StubServer.lastSmsCode); passwords are checked against
// users.json; each login hands out a fresh token/appToken pair (Store.sessions).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Access;
import stubserver.StubServer.Fail;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class LoginApi {
    private LoginApi() {}

    static void register(StubServer s) {
        Store st = s.store;

        // body {phone[, isWxRegister]} -> data: the portrait URL of the number's user ("" for a new number)
        s.route("POST api/v3/login/getVerifyCodeForLogin", Access.NONE, r -> {
            String phone = r.body("phone").replace(" ", "");
            if (phone.isEmpty()) throw new Fail("请输入手机号");
            if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
            JsonObject user = st.userBy("userTel", phone);
            if (user == null && r.body("isWxRegister").isEmpty()) throw new Fail("该手机号未注册");
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.smsCodes.put(phone, new Store.SmsCode(code, System.currentTimeMillis() + Store.SMS_VALID_MS));
            return StubServer.ok(user == null ? "" : str(user, "avatarUrl"), "验证码发送成功");
        });

        // body {phone, verifyCode, phoneType, deviceNum} -> UserBean
        s.route("POST api/v3/login/verifyCodeLogin", Access.NONE, r -> {
            String phone = r.body("phone").replace(" ", "");
            if (phone.isEmpty()) throw new Fail("请输入手机号");
            if (r.body("verifyCode").isEmpty()) throw new Fail("请输入验证码");
            if (!st.smsCodes.containsKey(phone)) throw new Fail("请先获取验证码");
            String code = st.smsCode(phone);
            if (code == null) throw new Fail("验证码已过期，请重新获取");
            if (!code.equals(r.body("verifyCode").trim())) throw new Fail("验证码错误");
            JsonObject user = st.userBy("userTel", phone);
            if (user == null) throw new Fail("该手机号未注册");
            st.smsCodes.remove(phone);
            return StubServer.ok(loggedIn(st, user, r), "登录成功");
        });

        // body {username, pass, phoneType, deviceNum} -> UserBean
        s.route("POST api/v3/login/userLogin", Access.NONE, r -> {
            JsonObject user = st.userBy("username", r.body("username").trim());
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.body("pass")))
                throw new Fail("用户名或密码错误");
            return StubServer.ok(loggedIn(st, user, r), "登录成功");
        });
    }

    /** Opens a session and answers the UserBean: the record without its password, with the new tokens, updateTime = the previous login. */
    static JsonObject loggedIn(Store st, JsonObject user, Request r) {
        long id = user.get("id").getAsLong();
        String token = st.newToken(), appToken = st.newToken();
        st.sessions.put(token, new Store.Session(id, appToken));
        Store.UserState state = st.state(id);
        JsonObject bean = user.deepCopy();
        bean.remove("password");
        if (state.lastLoginTime != null) bean.addProperty("updateTime", state.lastLoginTime);
        state.lastLoginTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        bean.addProperty("token", token);
        bean.addProperty("appToken", appToken);
        JsonElement channel = st.channels.get(String.valueOf(r.header("channel")));
        if (channel != null) bean.addProperty("channelLogo", str(channel.getAsJsonObject(), "logoUrl"));
        return bean;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
