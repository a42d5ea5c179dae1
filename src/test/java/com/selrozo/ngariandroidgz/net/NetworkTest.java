/*
 * Exercises the network client the way the screens call it, collecting each asynchronous answer in
 * Got and blocking with waitFor until a callback arrives. One test runs register, login and
 * profile read against the stub server, carrying the token between steps through
 * SharedPreferencesUtils. Another starts a local JDK HttpServer that answers with an empty or an
 * array body, and checks that both are reported as a data error. The last checks VerifyManager
 * against an annotated model.
 */
package com.selrozo.ngariandroidgz.net;

import com.selrozo.ngariandroidgz.JobTest;
import com.selrozo.ngariandroidgz.bean.UserInfoBean;
import com.selrozo.ngariandroidgz.client.UrlClient;
import com.sun.net.httpserver.HttpServer;
import com.sytevel.net.CodeContant;
import com.sytevel.net.NetworkException;
import com.sytevel.net.NetworkResultMessage;
import com.sytevel.net.callback.IAsyncMessageCallback;
import com.sytevel.net.callback.IAsyncResultCallback;
import com.sytevel.net.jiami.ParamsUtil;
import com.sytevel.net.utils.SharedPreferencesUtils;
import com.sytevel.net.verify.MobilePhoneFormat;
import com.sytevel.net.verify.NotNull;
import com.sytevel.net.verify.StringLength;
import com.sytevel.net.verify.VerifyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The network layer as the app uses it: UrlClient -> RequestClient -> NetworkJsonCallback -> the
 * callback handles, against the stub server (and, for broken answers, a tiny local server).
 */
public class NetworkTest extends JobTest {

    /** What one request reported: the result and the server's message, or the error. */
    static class Got<T> implements IAsyncResultCallback<T>, IAsyncMessageCallback {
        /**
         * Every callback sets done, so await returns on a result, a message or an error alike.
         * Nothing is reset, so each Got serves one request only.
         */
        boolean done;
        T result;
        Object message;
        NetworkException error;

        @Override
        public void onComplete(T result, Object message) {
            this.result = result;
            this.message = message;
            done = true;
        }

        @Override
        public void onComplete(NetworkResultMessage msg, Object userState) {
            // The message callback fills message only and leaves result null.
            message = msg.getMessage();
            done = true;
        }

        @Override
        public void onError(NetworkException e, Object userState) {
            error = e;
            done = true;
        }

        Got<T> await() {
            waitFor("the answer", () -> done);
            return this;
        }
    }

    private static Map<String, String> params(String... kv) {
        // The map starts from ParamsUtil.getParams() and adds the key, value pairs, so kv must
        // have an even length.
        Map<String, String> map = ParamsUtil.getParams();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void registerLoginAndReadProfileWithTheToken() {
        UrlClient client = new UrlClient();
        // The number is 139 followed by the last eight digits of the current time, so each run
        // registers a different number; for example, 1234567890123 ms gives 13967890123.
        String mobile = "139" + String.format("%08d", System.currentTimeMillis() % 100000000L);

        Got<String> sms = new Got<>();
        client.getSmsCodeRequest(params("mobile", mobile), sms, 1);
        assertEquals("验证码已发送", sms.await().result);

        Got<String> register = new Got<>();
        client.postRegisterRequest(params("mobile", mobile, "password", "abc123", "zcly", "1",
                "message", server.smsCode(mobile)), register, 1);
        assertNull(register.await().error);
        assertEquals("注册成功", register.result);

        Got<String> wrong = new Got<>();
        client.postLoginRequest(params("userName", mobile, "passWord", "nope", "client", "2"), wrong, 1);
        // A wrong password comes back through onError, with code 10000 and the server's text as
        // the message.
        assertEquals(10000, wrong.await().error.getCode());
        assertEquals("账号或密码错误", wrong.error.getMessage());

        Got<String> login = new Got<>();
        client.postLoginRequest(params("userName", mobile, "passWord", "abc123", "client", "2"), login, 1);
        String token = login.await().result;
        assertTrue(token.length() > 0);
        // The token is saved before the profile request, which the test expects to be answered for
        // this account.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).saveToken(token);

        Got<UserInfoBean> info = new Got<>();
        client.getUserInfo(info, 1);
        assertEquals(mobile, info.await().result.getMobile());
        assertEquals("0", info.result.getAuthStatus());
    }

    @Test
    public void anEmptyOrNonObjectBodyIsADataError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        HttpServer local = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        local.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().endsWith("empty") ? "" : "[]").getBytes(StandardCharsets.UTF_8);
            // In HttpServer a length of -1 means no body, which gives the empty case; otherwise
            // the exact length is sent.
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        local.start();
        try {
            String base = "http://localhost:" + local.getAddress().getPort() + "/";
            for (String path : new String[]{"empty", "array"}) {
                Got<Object> got = new Got<>();
                new UrlClient().apiRequest(base + path, params("a", "1"), got, 1);
                // The path is used as the assertion message, so a failure names which body broke.
                assertEquals(path, CodeContant.CODE_DATA_EXCEPTION, got.await().error.getCode());
            }
        } finally {
            local.stop(0);
        }
    }

    /** A model declared with the verify annotations. */
    static class Member {
        /**
         * A name must be present and 2 to 10 characters long, and a mobile must be 11 characters
         * and a valid number.
         */
        @NotNull(friendlyName = "姓名")
        @StringLength(minLength = 2, maxLength = 10, friendlyName = "姓名")
        String name;
        @MobilePhoneFormat(Length = 11, friendlyName = "手机号")
        String mobile;

        Member(String name, String mobile) {
            this.name = name;
            this.mobile = mobile;
        }
    }

    @Test
    public void verifyManagerChecksTheAnnotatedModel() {
        // A valid model passes without throwing.
        VerifyManager.validate(new Member("张三", "13800000000"));
        // Each pair holds a mobile and the expected message: a 7-digit number fails the length
        // check, and an 11-digit number starting 12 fails the format check.
        for (String[] bad : new String[][]{{"1380000", "手机号长度不等于11"}, {"12800000000", "手机号不合法,请确认后输入"}}) {
            try {
                VerifyManager.validate(new Member("张三", bad[0]));
                fail("accepted " + bad[0]);
            } catch (IllegalArgumentException e) {
                assertEquals(bad[1], e.getMessage());
            }
        }
    }
}
