/*
 * Part of the backend stand-in (see BackendServer): accounts and sign-in (MikaService), passwords,
 * the version check and APK download (SplashService), and the user part of the home call.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AuthModule implements BackendServer.Module {

    static final String HOTLINE = "400-800-1234";
    private static final String PASSWORD_CHARS = "abcdefghijkmnpqrstuvwxyz23456789";

    private final SecureRandom random = new SecureRandom();
    /** Released versions of the app, oldest first. */
    private final List<Map<String, Object>> versions = new ArrayList<Map<String, Object>>();
    private final Map<Integer, byte[]> apks = new LinkedHashMap<Integer, byte[]>();
    private State state;

    @Override
    public void register(BackendServer server) {
        state = server.state;
        seed();
        server.open("POST", "business/login", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                State.Account account = state.accountByLogin(request.param("username"));
                if (account == null) {
                    throw new BackendServer.ApiException(1, "账号不存在");
                }
                if (!account.password.equals(request.param("password"))) {
                    throw new BackendServer.ApiException(1, "密码错误");
                }
                return signIn(account);
            }
        });
        server.open("POST", "business/mobile", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String mobile = request.param("mobile");
                State.Account account = byMobile(mobile);
                if (account == null) {
                    throw new BackendServer.ApiException(1, "该手机号尚未注册");
                }
                checkCode(mobile, request.param("code"));
                return signIn(account);
            }
        });
        server.route("POST", "auth/authentication/removeToken", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                state.revoke(request.header("Authorization"));
                return null;
            }
        });
        server.open("POST", "admin/smsCode/business/{mobile}", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return smsCode(request.param("mobile"));
            }
        });
        server.open("POST", "admin/smsCode/business/register/{mobile}", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                if (byMobile(request.param("mobile")) != null) {
                    throw new BackendServer.ApiException(1, "该手机号已注册");
                }
                return smsCode(request.param("mobile"));
            }
        });
        server.open("POST", "admin/smsCode/business/mobile/verifyCode", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return smsCode(request.param("mobile"));
            }
        });
        server.open("POST", "admin/smsCode/business/generateVerifyCode", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return smsCode(request.text.trim());
            }
        });
        server.open("POST", "admin/businessUser/register", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String mobile = request.param("mobile");
                if (byMobile(mobile) != null) {
                    throw new BackendServer.ApiException(1, "该手机号已注册");
                }
                checkCode(mobile, request.param("verifyCode"));
                String password = newPassword();
                createAccount(mobile, password, request.intParam("userRole", 1));
                return password;
            }
        });
        server.open("POST", "admin/businessUser/findPassword", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String mobile = request.param("mobile");
                State.Account account = byMobile(mobile);
                if (account == null) {
                    throw new BackendServer.ApiException(1, "该手机号尚未注册");
                }
                checkCode(mobile, request.param("verifyCode"));
                account.password = checkPassword(request.param("password"));
                return null;
            }
        });
        server.route("POST", "admin/businessUser/changePassword", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                checkCode(request.account.mobile, request.param("verifyCode"));
                request.account.password = checkPassword(request.param("password"));
                return null;
            }
        });
        server.route("POST", "app/client/user/changeAccount", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String newAccount = request.param("newAccount");
                if (newAccount == null || newAccount.trim().isEmpty()) {
                    throw new BackendServer.ApiException(1, "请输入新账号");
                }
                State.Account other = state.accountByLogin(newAccount);
                if (other != null && other != request.account) {
                    throw new BackendServer.ApiException(1, "该账号已被使用");
                }
                // the account name is both what the user signs in with and what the app shows
                request.account.username = newAccount;
                request.account.userName = newAccount;
                return null;
            }
        });
        server.route("POST", "admin/businessUser/changeMobile", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String mobile = request.param("mobile", request.param("newMobile"));
                if (mobile == null || mobile.trim().isEmpty()) {
                    throw new BackendServer.ApiException(1, "请输入新手机号");
                }
                State.Account other = byMobile(mobile);
                if (other != null && other != request.account) {
                    throw new BackendServer.ApiException(1, "该手机号已注册");
                }
                checkCode(mobile, request.param("verifyCode", request.param("code")));
                request.account.mobile = mobile;
                return null;
            }
        });
        server.open("POST", "other/versionItem/checkUpdate", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return newerVersion(request.intParam("versionCode", 0), request.header("Host"));
            }
        });
        server.open("GET", "other/versionItem/apk/{versionCode}", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                byte[] apk = apks.get(request.intParam("versionCode", 0));
                if (apk == null) {
                    throw new BackendServer.ApiException(1, "安装包不存在");
                }
                return apk;
            }
        });
    }

    /** What the stand-in holds at start: two accounts a person can sign in with, and the app's version. */
    private void seed() {
        State.Account manager = createAccount("13800000001", "123456", 1);
        manager.userName = "张经理";
        manager.approveStatus = 40;
        State.Account merchant = createAccount("13800000002", "123456", 2);
        merchant.userName = "李老板";
        BackendServer.LOG.info("accounts: " + manager.mobile + " / " + merchant.mobile + ", password 123456");
        release(29, "2.0.9", "", "", false);
    }

    /**
     * The userInfo of the home call for this account (every field of the account but its
     * password). The home area's /bi/app/client/homeInfo puts this under data.userInfo.
     */
    public static JsonObject userInfo(State.Account account) {
        JsonObject info = new Gson().toJsonTree(account).getAsJsonObject();
        info.remove("password");
        info.addProperty("id", String.valueOf(account.id));
        return info;
    }

    /** Publishes a version of the app with a downloadable package; later update checks offer it. */
    public synchronized void release(int versionCode, String versionName, String title, String detail, boolean force) {
        Map<String, Object> version = new LinkedHashMap<String, Object>();
        version.put("vserionId", String.valueOf(versionCode));
        version.put("setId", "4");
        version.put("appId", 1);
        version.put("versionCode", versionCode);
        version.put("versionName", versionName);
        version.put("updateLogTitle", title);
        version.put("updateLogDetail", detail);
        version.put("isForce", force ? 1 : 0);
        version.put("isUse", 1);
        byte[] apk = apk(versionCode, versionName);
        version.put("versionSize", apk.length);
        versions.add(version);
        apks.put(versionCode, apk);
    }

    /** The newest released version above the one the app runs, with its download address; null when none. */
    private synchronized Map<String, Object> newerVersion(int current, String host) {
        Map<String, Object> newest = null;
        for (Map<String, Object> version : versions) {
            int code = (Integer) version.get("versionCode");
            if (code > current && (newest == null || code > (Integer) newest.get("versionCode"))) {
                newest = version;
            }
        }
        if (newest == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<String, Object>(newest);
        answer.put("downloadUrl", "http://" + host + "/other/versionItem/apk/" + newest.get("versionCode"));
        return answer;
    }

    private static byte[] apk(int versionCode, String versionName) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + versionCode + "\nversionName=" + versionName + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private BackendServer.Envelope signIn(State.Account account) {
        JsonObject fields = new JsonObject();
        fields.addProperty("accessToken", state.issueToken(account));
        fields.addProperty("tokenType", "Bearer");
        fields.addProperty("userId", String.valueOf(account.id));
        fields.addProperty("isFillInfo", account.approveStatus == 0 ? 0 : 1);
        return new BackendServer.Envelope(fields);
    }

    /**
     * Issues a code, which only the log shows (as an SMS would), and answers an empty object: the
     * app's UserAuthorizeData keeps any non-string data as text.
     */
    private Map<String, String> smsCode(String mobile) throws BackendServer.ApiException {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiException(1, "手机号格式不正确");
        }
        state.issueSmsCode(mobile);
        return new LinkedHashMap<String, String>();
    }

    private void checkCode(String mobile, String code) throws BackendServer.ApiException {
        if (!state.useSmsCode(mobile, code)) {
            throw new BackendServer.ApiException(1, "验证码错误");
        }
    }

    private static String checkPassword(String password) throws BackendServer.ApiException {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new BackendServer.ApiException(1, "密码长度应为6到16位");
        }
        return password;
    }

    private State.Account byMobile(String mobile) {
        synchronized (state) {
            for (State.Account account : state.accounts.values()) {
                if (mobile != null && mobile.equals(account.mobile)) {
                    return account;
                }
            }
            return null;
        }
    }

    /** A new account: role 1 is a customer manager, 0 an individual merchant, other a store. */
    public State.Account createAccount(String mobile, String password, int userRole) {
        State.Account account = new State.Account();
        account.id = state.nextId();
        account.mobile = mobile;
        account.username = mobile;
        account.password = password;
        account.userName = mobile;
        account.userRole = userRole;
        account.merchantRoleId = userRole == 1 ? 0 : userRole == 0 ? 1 : 2;
        if (userRole == 1) {
            account.managerRoleId = "1";
            account.managerRoleName = "客户经理";
        }
        account.telephone = HOTLINE;
        synchronized (state) {
            state.accounts.put(account.id, account);
        }
        return account;
    }

    private String newPassword() {
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
        }
        return password.toString();
    }
}
