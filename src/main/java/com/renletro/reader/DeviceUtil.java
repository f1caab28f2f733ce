/*
 * Gathers device-side helpers for an identity-card reader SDK on a single enum instance. It
 * derives a device ID from the IMEI or the wlan0 MAC, hashes and signs strings, maps numeric error
 * codes to messages, and reports read results. uploadResult reports results by building JSON,
 * encrypting it with the AuthClient key and posting it through postToAnyHost, which walks
 * AuthClient's host-to-IP map and writes back the IP that answered. sendReport instead wraps
 * buildDecodeReport's JSON in a binary frame and writes it to a TCP socket on a background thread.
 * bindAuthService and unbindAuthService share the one serviceConnection object, so unbinding only
 * affects a connection this instance bound.
 */
package com.renletro.reader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.telephony.TelephonyManager;

import com.renletro.auth.AuthService;
import com.renletro.crypto.CryptoUtil;
import com.renletro.icardreader.model.IdentityCardMSG;
import com.renletro.log.LogSwitch;
import com.renletro.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public enum DeviceUtil {
    INSTANCE;

    /*问题统一处理，错误码*/
    public static Map errorMessages = new HashMap<Integer, String>();

    /**
     * Volatile, so a value assigned on another thread, such as a service callback thread, is seen
     * by readers without locking.
     */
    volatile AuthService authService;

    private AtomicBoolean bound = new AtomicBoolean(false);

    /**
     * One instance per enum, so the same connection object passed to bindService can later be
     * passed to unbindService, which Android requires for unbinding.
     */
    private ServiceConnection serviceConnection = new AuthServiceConnection(this);

    //初始化错误码表
    static {
        errorMessages = buildErrorMessages();
    }

    public static boolean initialized = false;

    /**
     * 将byte数组转化为float数（小端序）
     */
    public static float readFloat(byte[] b, int index) {

        // Assembles four bytes little-endian, with b[index] as the lowest byte. Each mask clears
        // the sign bits that a negative byte spreads upward before the next byte is ORed in.
        // Example: 00 00 80 3F gives 0x3F800000, which is 1.0f. Needs index + 3 to be inside the
        // array.
        int l;

        l = b[index + 0];

        l &= 0xff;

        l |= ((long) b[index + 1] << 8);

        l &= 0xffff;

        l |= ((long) b[index + 2] << 16);

        l &= 0xffffff;

        l |= ((long) b[index + 3] << 24);

        return Float.intBitsToFloat(l);
    }

    /**
     * 获取设备IMEI编号，获取不到时使用MAC地址
     *
     * @param context 应用ApplicationContext
     * @return 设备的唯一编号
     */
    public static String getDeviceSerial(Context context) {
        // Starts empty, so a missing phone permission (SecurityException) or a null device ID both
        // fall through to the MAC fallback below.
        String deviceID = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService((Context.TELEPHONY_SERVICE));
            try {
                deviceID = tm.getDeviceId().toUpperCase();
            } catch (SecurityException e) {
                AppLog.error("ReaderUtil", "没授予手机权限:" + e.getMessage());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // An empty or "0" IMEI counts as unavailable and is replaced by the wlan0 MAC. If that
            // lookup returns null, the toUpperCase call below throws and the outer catch returns
            // the fixed fallback text.
            if (deviceID.equals(null) || deviceID.equals("") || deviceID.equals("0")) {
                deviceID = DeviceUtil.getMacAddress();
            }
            return deviceID.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取串号";
        }
    }

    /*
     * 构造上传读头使用情况请求数据
     */
    public static String buildDecodeReport(ManagerInfo info, int code, String starttime, String endtime) {

        // If a JSONException occurs, the partly filled object is still returned. A code missing
        // from the table gives a null ERROR_MESSAGE, which org.json's put drops instead of
        // storing.
        JSONObject jb = new JSONObject();

        try {
            jb.put("TOKEN", info.token());
            jb.put("DECODE_TIME", starttime);
            jb.put("END_TIME", endtime);
            jb.put("APP_ID", info.appid());
            jb.put("READER_TYPE", info.connectMethod());
            jb.put("READER_SERIAL", info.deviceSn());
            jb.put("ERROR_CODE", code);
            jb.put("ERROR_MESSAGE", buildErrorMessages().get(code));
            jb.put("REDIS_SERVER", info.redisServer());

            // Sends the current GUID unchanged, while uploadResult sends the same ID with hyphens
            // removed as BUSI_SERIAL.
            jb.put("BUSI_DATA", GuidUtils.getInstance().getCurrentId());
            jb.put("TERMINAL", android.os.Build.MANUFACTURER
                    + " "
                    + android.os.Build.MODEL);
            jb.put("TERMINAL_VERSION",
                    android.os.Build.VERSION.RELEASE == null ? ""
                            : android.os.Build.VERSION.RELEASE);//版本号为空则赋空值
            jb.put("BUSI_SERIAL", info.crmSn());
            jb.put("DRIVER_VERSION", info.driverVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jb.toString();
    }


    /*
     * 工具类方法，SHA-1摘要
     */
    public static String sha1Hex(String str) {
        try {
            // Hashes the platform-default-charset bytes of str. Each digest byte becomes two
            // lowercase hex digits, with a leading zero when toHexString gives one digit, e.g.
            // 0x0A becomes "0a", so a successful result is 40 characters long. Returns an empty
            // string only when SHA-1 is unavailable.
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(str.getBytes());
            byte[] bytes = sha1.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                String shaHex = Integer.toHexString(bytes[i] & 0xFF);
                if (shaHex.length() < 2) {
                    sb.append(0);
                }
                sb.append(shaHex);

            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 按键排序后拼接参数值，计算MD5签名
     */

    public static String signParams(Map params) {

        // Every key must be a String or this cast throws ClassCastException. Keys are sorted in
        // natural String order and their values are joined with no separator; a null value appends
        // "null". Example: {b=2, a=1} hashes "12".
        Object[] keys = params.keySet().toArray();
        String[] keys_ = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            keys_[i] = (String) keys[i];
        }

        Arrays.sort(keys_);

        String string = "";

        for (int i = 0; i < keys_.length; i++) {
            string += (String) params.get(keys_[i]);
        }
        string.trim();

        return DeviceUtil.INSTANCE.md5Hex(string);

    }

    /**
     * Builds a new map on every call, so callers can change it without affecting errorMessages.
     * Positive codes are server authentication results; negative codes cover NFC, reader, network,
     * card-read and server failures.
     */
    @SuppressLint("UseSparseArrays")
    public static Map buildErrorMessages() {
        Map allErrorMessages = new HashMap<Integer, String>();
        allErrorMessages.put(21, "21:没有传入令牌");
        allErrorMessages.put(22, "22:安全认证令牌无效");
        allErrorMessages.put(23, "23:令牌已超时");
        allErrorMessages.put(99, "99:认证失败");
        allErrorMessages.put(-1, "-1:连接NFC失败，请重启NFC功能再试");
        allErrorMessages.put(-2, "-2:连接读头失败,请重启读头电源再试");
        allErrorMessages.put(-3, "-3:网络错误,请检查网络连接是否正常");
        allErrorMessages.put(-4, "-4:没有检测到身份证,请检查身份证是否正确放置");
        allErrorMessages.put(-5, "-5:与后台传输超时,请更换较好的网络环境再试");
        allErrorMessages.put(-6, "-6:读取身份证出错,请不要移动身份证");
        allErrorMessages.put(-7, "-7:读取出错,请重试");
        allErrorMessages.put(-8, "-8:打开身份证错误,请检查身份证是否正确放置");
        allErrorMessages.put(-9, "-9:连接服务器失败,请检查网络是否正常连接");
        allErrorMessages.put(-10, "-10:获取服务器地址失败，请检查后台配置是否正确");
        allErrorMessages.put(-11, "-11:网络传输中断，请检测网络是否正常");
        allErrorMessages.put(-12, "-12:服务器繁忙,请稍后再试");
        return allErrorMessages;
    }

    /**
     * An idType of exactly "I" selects the second field set, while null or any other value uses
     * the first. Both branches fill cardNo and dn from differently named card fields. Values may
     * be null, which HashMap stores.
     */
    public static Map buildCardParams(IdentityCardMSG idCard) {
        Map params = new HashMap<String, String>();
        params.put("appKey", idCard.appKey);
        params.put("appToken", idCard.appToken);
        String dn;
        if (idCard.idType == null || !idCard.idType.equals("I")) {
            params.put("name", idCard.Name);
            params.put("address", idCard.Address);
            params.put("issuedAt", idCard.IssuedAt);
            params.put("born", idCard.Born);
            params.put("cardNo", idCard.CardNo);
            params.put("sex", idCard.Sex);
            params.put("nation", idCard.Nation);
            params.put("effectedDate", idCard.EffectedDate);
            params.put("expiredDate", idCard.ExpiredDate);
            dn = idCard.Dn;
        } else {
            params.put("chineseName", idCard.chineseName);
            params.put("englishName", idCard.englishName);
            params.put("nationality", idCard.nationality);
            params.put("authorityCode", idCard.authorityCode);
            params.put("idCardVersion", idCard.idCardVersion);
            params.put("reservedTerm", idCard.reservedTerm);
            params.put("birth", idCard.birth);
            params.put("cardNo", idCard.cardNo);
            params.put("issuanceDate", idCard.issuanceDate);
            params.put("expiryDate", idCard.expiryDate);
            dn = idCard.dn;
        }
        params.put("dn", dn);
        return params;
    }

    /**
     * Code 0 gets a fixed success message; any other code is looked up in errorMessages, and an
     * unmapped code leaves MESSAGE out. The JSON is encrypted with AuthClient's current key,
     * URL-encoded as UTF-8 and posted through postToAnyHost on authPort. Every exception,
     * including a null response, is printed and swallowed, so the caller never learns whether the
     * upload succeeded.
     */
    public static void uploadResult(int code, ManagerInfo info) {
        LogSwitch.INSTANCSE.refresh();
        JSONObject jb = new JSONObject();
        try {
            jb.put("CODE", code);
            if (code == 0) {
                jb.put("MESSAGE", "读取成功");
            } else {
                jb.put("MESSAGE", errorMessages.get(code));
            }
            jb.put("APP_ID", info.appid());
            jb.put("READER_TYPE", info.connectMethod());
            jb.put("READER_CODE", "12345");
            jb.put("READER_SERIAL", info.deviceSn());
            jb.put("SDK_VERSION", info.driverVersion());
            jb.put("ACCESS_ID", info.key());
            jb.put("TERMINAL", android.os.Build.MANUFACTURER
                    + " "
                    + android.os.Build.MODEL);
            jb.put("TERMINAL_VERSION",
                    android.os.Build.VERSION.RELEASE == null ? ""
                            : android.os.Build.VERSION.RELEASE);
            jb.put("TERMINAL_SERIAL", info.deviceSn());
            jb.put("BUSI_DATA", "123456");
            jb.put("BUSI_SERIAL", GuidUtils.getInstance().getCurrentId().replace("-", ""));
            jb.put("AUTH_CODE", info.getAuthCode());
            // The second put of TERMINAL_SERIAL replaces the earlier deviceSn value, because
            // org.json keeps only the last value for a key.
            jb.put("TERMINAL_SERIAL", info.getTerminalSn());

            String jsonString = null;

            String json = jb.toString();
            String param = URLEncoder.encode(CryptoUtil.encrypt(json, AuthClient.INSTANCE.getEncryptKey()), "UTF-8");
            HttpResponse response = DeviceUtil.INSTANCE.postToAnyHost(AuthClient.INSTANCE.authPort, "/idreader/call.do?action=resultUp", param);
            jsonString = response.body();
            // A reply without AUTH_CODE or MESSAGE makes getInt or getString throw JSONException,
            // which is only printed.
            if (jsonString != null) {
                JSONObject res = new JSONObject(jsonString);
                int authCode = res.getInt("AUTH_CODE");
                String message = res.getString("MESSAGE");
                if (message != null) {
                    AppLog.debug("result up", String.valueOf(authCode) + message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a nonzero code with a non-null host is sent; code 0 or a null host does nothing.
     * endtime is the call time as yyyyMMddHHmmss. The frame is built on the calling thread and
     * written from a new thread, so the method returns before the connection is attempted, and
     * failures there are only printed.
     */
    public static void sendReport(final int code, ManagerInfo info, final String host, final int port, String starttime) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            Date currentTime = new Date();
            final String endtime = df.format(currentTime);
            if (code != 0 && host != null) {
                final String rs = DeviceUtil.buildDecodeReport(info, code, starttime, endtime);
                byte[] data;
                byte[] len;
                byte[] cmd;
                final byte[] packet;
                data = rs.getBytes();
                // The length field counts the data plus two bytes, and the frame adds seven bytes
                // around the data in total. Example: 100 bytes of JSON give a length of 102 and a
                // 107-byte packet, with 0xFF at index 106.
                int len_ = data.length + 2;
                len = ByteUtils.toLengthBytes(len_, false);
                cmd = ByteUtils.toBytes(code);
                packet = new byte[len_ + 4 + 1];
                // 帧头 0x55 0xAA，2字节长度，命令 0x5C，错误码1字节，数据，帧尾 0xFF
                packet[0] = (byte) 0x55;
                packet[1] = (byte) 0xAA;
                System.arraycopy(len, 0, packet, 2, 2);
                packet[4] = (byte) 0x5C;
                // Copies only the first byte that ByteUtils.toBytes(code) produces into the single
                // error-code slot.
                System.arraycopy(cmd, 0, packet, 5, 1);
                System.arraycopy(data, 0, packet, 6, data.length);
                packet[packet.length - 1] = (byte) 0xFF;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Socket mSocket = new Socket();
                        try {
                            mSocket.setTrafficClass(0x12);
                            mSocket.setReceiveBufferSize(64);
                            mSocket.setSendBufferSize(64);
                            mSocket.setTcpNoDelay(true);
                            mSocket.setSoTimeout(10 * 1000);
                            mSocket.bind(null);
                            // The connection attempt gives up after 5 seconds. The frame is
                            // written once and the socket is closed without reading any reply.
                            mSocket.connect(new InetSocketAddress(host, port), 5 * 1000);
                            final java.io.OutputStream os = mSocket.getOutputStream();
                            os.write(packet, 0, packet.length);
                            os.flush();
                            mSocket.close();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }

                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的MAC地址
     *
     * @return 返回的地址以：分隔
     */
    public static String getMacAddress() {
        // Only the interface named wlan0, in any letter case, is considered. Returns uppercase hex
        // pairs joined by colons, e.g. bytes 0A 1B 2C give "0A:1B:2C". Returns an empty string if
        // wlan0 has no hardware address, and null if wlan0 is absent or enumeration throws.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null)
                    return "";

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                // Removes the colon left after the last byte; the length check keeps an empty
                // address from failing here.
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    /*
     * 读取文件内容的所有字节
     */
    public static byte[] readFileBytes(String path) {
        // Reads the whole file into memory through a 1 KB buffer. Returns null when the file is
        // missing or a read fails.
        try {
            File fileProfile = new File(path);
            FileInputStream in;
            in = new FileInputStream(fileProfile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * OR-ing in 0x100 forces three hex digits, so substring(1, 3) always keeps two, e.g. byte 0x05
     * becomes "105" and then "05". The result is 32 lowercase hex characters from the
     * default-charset bytes, or an empty string on any exception.
     */
    public static String md5Hex(String string) {
        try {
            byte[] sign = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sign.length; i++) {
                sb.append(Integer.toHexString((0x000000FF & sign[i]) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /*
     * 依次尝试各认证服务器地址，域名解析失败时使用缓存的IP
     */
    public HttpResponse postToAnyHost(int port, String path, String value) {
        // Tries each host key of AuthClient.authHosts in map iteration order and returns the first
        // response with status 200. A name that resolves is posted to by name with no explicit
        // port, and its fresh IP is kept. A name that fails to resolve falls back to its cached IP
        // with the given port, and is skipped when that cache entry is empty. Exceptions other
        // than UnknownHostException are not caught here. If no host answers 200, the last response
        // seen is returned, or null if nothing was sent.
        HttpResponse res = null;

        for (String hostname : AuthClient.INSTANCE.authHosts.keySet()) {
            String authIp = "";
            try {
                String needRefreshAuthIp = InetAddress.getByName(hostname).getHostAddress();
                AppLog.debug("ReaderUtil", needRefreshAuthIp);
                res = HttpClient.post("http://" + hostname + path, value);
                authIp = needRefreshAuthIp;

            } catch (UnknownHostException e) {
                //如果解析不出来域名，就用最后一次的ip
                authIp = (String) AuthClient.INSTANCE.authHosts.get(hostname);
                if (!authIp.equals("")) {
                    AppLog.info("ReaderUtil", authIp + ":" + port);
                    res = HttpClient.post("http://" + authIp + ":" + port + path, value);
                }
            }
            if (res != null && res.statusCode() == 200) {
                // Writes the address that answered back into the shared host map, so a later call
                // can reach this host even when resolution fails.
                if (!authIp.equals("")) {
                    AuthClient.INSTANCE.authHosts.put(hostname, authIp);
                }
                return res;
            }
        }
        return res;
    }


    /**
     * The service is started before binding, so it keeps running apart from this binding. The
     * explicit package is needed because Android rejects implicit service intents from 5.0 on.
     * Exceptions are only logged.
     */
    public void bindAuthService(Context context) {
        try {
            Intent service = new Intent("com.esaleb.sunrise.startserviceapp_1.action.MY_REMOTE_SERVICE");
            service.setPackage("com.esaleb.sunrise.startserviceapp_1");
            context.startService(service);
            context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            AppLog.debug("ReaderUtil", "authcode service down");
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, because that class is not safe to share across
     * threads. Uses the device's local time zone.
     */
    public String currentTimestamp() {
        SimpleDateFormat bartDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return bartDateFormat.format(date);
    }

    /** Ends what the SDK holds on the device: the bound auth-code service. */
    public void close(Context context) {
        // A null context silently skips unbinding.
        if (context != null)
            unbindAuthService(context);
    }

    /**
     * Returns the same value as getDeviceSerial: the IMEI, else the wlan0 MAC, else the fixed
     * fallback text.
     */
    public static String getTerminalId(Context context) {
        return getDeviceSerial(context);
    }

    /**
     * unbindService throws IllegalArgumentException when this connection is not bound, e.g. when
     * binding never succeeded or close runs twice; that exception is logged and ignored.
     */
    public void unbindAuthService(Context context) {
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            AppLog.debug("ReaderUtil", "unbind authcode service error");
        }

    }

}
