/*
 * Drives a USB OTG identity-card reader and relays its data through remote decoding servers.
 * readWithTimeout starts a ReadAttemptThread, which prepares the reader and then calls
 * readWithRetry. That loop picks servers in turn, and connectAndRun starts a ReadWorker on the
 * shared connection and client, blocking on readLock until notified. handleReadResult turns a
 * server response packet into an IdentityCardZ, and optionally a signed IdentityCardMSG, for the
 * callback. Direct reader commands go through connection.transceive after ensureReady confirms
 * state 3, which activate sets when the connection opens.
 */
package com.renletro.reader;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Base64;

import com.renletro.convert.ByteUtils;
import com.renletro.text.ByteStringUtils;
import com.renletro.bluetooth.Reader;
import com.renletro.packet.Packet;
import com.renletro.util.HexUtils;
import com.renletro.util.IdCardParser;
import com.renletro.crypto.CryptoHelper;
import com.renletro.session.PacketCodec;
import com.renletro.icardreader.model.IdentityCardMSG;
import com.renletro.icardreader.model.IdentityCardZ;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OtgReaderDriver {
    private static final String LOG_TAG = "OTGReaderDrvier";
    private Context context;
    private IdentityCardMSG identityMsg;
    /**
     * Cleared at the start of every readWithTimeout call.
     */
    public String resultText = "";
    private byte[] key;
    StateListener stateListener;

    /**
     * Code of the most recent connectAndRun attempt, kept across attempts so the fallback phase of
     * readWithRetry can return it.
     */
    int lastResult = -7;
    final ManagerInfo managerInfo;
    Reader reader = new Reader();
    String firmwareTag = "";
    private String[] scratchStrings = new String[]{"", "", "", "", ""};
    private RetryPolicy retryPolicy;
    /**
     * Number of consecutive failed attempts on one server before readWithRetry moves to the next
     * one.
     */
    public int maxRetries = 2;
    public long timeoutMs = 0L;
    /**
     * Set to -1 when a read starts, then replaced by the worker's measured delay after each
     * connectAndRun.
     */
    long netDelay;
    private Object stateLock = new Object();
    /**
     * Set by ReadAttemptThread; picks how connectAndRun resets the reader after each attempt.
     */
    boolean telecomSupported = false;
    ReaderManagerService manager;
    public long lastStamp = 0L;
    ReadCallback callback;
    private OtgCardReader connection = null;
    /**
     * Monitor that connectAndRun waits on while its ReadWorker runs.
     */
    Object readLock = new Object();
    private IDecodeIDServerListener serverListener;

    /**
     * bindManager runs before the key is decoded, so the manager and the state events exist even
     * if managerInfo.key() is not valid hex.
     */
    public OtgReaderDriver(Context context, ReadCallback callback, StateListener stateListener, RetryPolicy retryPolicy,
            ManagerInfo managerInfo) {
        this.callback = callback;
        this.stateListener = stateListener;
        this.retryPolicy = retryPolicy;
        this.managerInfo = managerInfo;
        this.context = context;
        connection = new OtgCardReader(context);
        bindManager();
        key = HexUtils.fromHex(managerInfo.key());
    }

    /**
     * Return codes: -10 means no manager or no servers, -11 means online authentication failed, -6
     * means an exception, and 0 or any positive value comes straight from a worker. Each server
     * gets up to maxRetries attempts before the loop switches, unless retryPolicy stops it sooner.
     * Rotation starts at the manager's server index and ends at the server just before it, so each
     * server is visited once.
     */
    int readWithRetry() {
        // Each read gets a fresh random serial, which is stored in managerInfo along with connect
        // method 2 before any server is contacted.
        GuidUtils.getInstance().newRandom();
        String signRandom = GuidUtils.getInstance().getCurrentId();
        Log2.log("OTG正在读取,流水号:" + signRandom);
        managerInfo.setSignRandom(signRandom);
        managerInfo.setConnectMethod(2);
        // For one access account, the session fields come from the reader first. readCardId needs
        // state 3 here, and any failure is only printed.
        if (managerInfo.accessAccount().equals("unicom_china")) {
            prepareCardSession();
        }
        ReaderServerClient client = new ReaderServerClient(stateListener);
        int tries;
        try {
            if (manager == null) {
                return -10;
            }
            // Online authentication must succeed before any decoding server is contacted.
            int authResult = AuthClient.INSTANCE.authenticateOnline(managerInfo);
            if (authResult != 0) {
                AppLog.error(LOG_TAG, "reqAuth : " + authResult);
                return -11;
            }
            List<ReaderServerInfo> servers = managerInfo.theSetServer();
            if (servers == null || servers.size() == 0) return -10;
            int currentServerIndex = manager.getServerIndex();
            // Example: with 3 servers and a start index of 1, the last index is 0, so servers are
            // tried in the order 1, 2, 0. With a start index of 0, the last index wraps to 2.
            int lastServerIndex = currentServerIndex > 0 ? currentServerIndex - 1 : servers.size() - 1;
            boolean isFirst = true;
            int retryCount = 0;

            for (tries = 0; ; ) {
                if (tries == 0) {
                    client.setServerInfo(servers.get(currentServerIndex));
                } else if (retryCount >= maxRetries) {
                    if (currentServerIndex == lastServerIndex) {
                        break;
                    }

                    currentServerIndex++;
                    if (currentServerIndex >= servers.size())
                        currentServerIndex = 0;
                    Log2.log("" + client.getServerInfo() + "] 已经连续 2 次失败，切换到下一个服务器");
                    AppLog.debug(LOG_TAG, "" + client.getServerInfo() + "] 已经连续 2 次失败，切换到下一个服务器");
                    // The modulo is a second guard on the index, which has already been wrapped
                    // above.
                    client.setServerInfo(servers.get(currentServerIndex % servers.size()));
                    retryCount = 0;
                }
                try {
                    // A 50 ms pause before every attempt, including the first.
                    Thread.sleep(50);
                } catch (InterruptedException ignored) {

                }
                Log2.log("" + client.getServerInfo() + "");
                tries++;
                Log2.log("" + tries + "");
                if (serverListener != null)
                    serverListener.getThisServer(client.getServerInfo().host(), client.getServerInfo().port(), retryCount + 1);
                lastResult = connectAndRun(client);
                // Each attempt reconnects, so a server switch on the next pass takes effect.
                client.disconnect();
                retryCount++;
                // A -8 on the very first attempt, or -10 or -11 at any time, ends the read at
                // once. Success (0) and positive codes are returned too. Other negative codes
                // retry only if retryPolicy allows the next try number, and without a policy one
                // failure ends the loop.
                if ((isFirst && lastResult == -8) ||
                        lastResult == -10 ||
                        lastResult == -11) return lastResult;
                else if (lastResult > 0) return lastResult;
                else if (lastResult == 0) return lastResult;
                else if (retryPolicy != null) {
                    isFirst = false;
                    if (!retryPolicy.tryAgain(tries + 1)) {
                        break;
                    }
                } else break;
            }

            // Once rotation gives up, one access account stops here, and so does any manager with
            // no host. Otherwise the preferred servers are tried in order, each once, stopping at
            // the first success. The result is whatever the last of those attempts returned.
            if (managerInfo.accessAccount().equals("china_telecom"))
                return lastResult;
            if (manager.getManagerInfo().host() == null || manager.getManagerInfo().host().equals(""))
                return lastResult;
            List<ReaderServerInfo> preferServers = new ArrayList<>(manager.getManagerInfo().preferServers());
            for (int i = 0; i < preferServers.size(); i++) {
                ReaderServerInfo info = preferServers.get(i);
                client.setServerInfo(info);
                if ((lastResult = connectAndRun(client)) == 0) {
                    break;
                }
            }

            return lastResult;
        } catch (Exception e) {
            AppLog.error(LOG_TAG, e.getMessage());
            Log2.log(e.getMessage());
            return -6;
        } finally {
            // Disconnects again on every exit path, including the early returns and exceptions.
            client.disconnect();
        }
    }


    /**
     * Fills the PacketCodec header fields before a session for one access account. The reader id
     * is the hex from readCardId. The session id is "06", then that hex, then timeStamp().
     */
    private void prepareCardSession() {
        try {
            PacketCodec.setProtocolVersion((byte) 1);
            PacketCodec.setEncryptFlag((byte) 1);
            PacketCodec.setChannel((byte) 0);
            PacketCodec.setDeviceType((byte) 3);
            PacketCodec.setAccessType((byte) 6);
            String uid = readCardId();
            String deviceSn = DeviceUtil.getDeviceSerial(this.context);
            PacketCodec.setReaderId(HexUtils.fromHex(uid));
            // fromHex needs digit pairs, so an odd-length serial gets a trailing "0"; for example,
            // "ABC" becomes "ABC0".
            deviceSn = deviceSn.length() % 2 == 0 ? deviceSn : deviceSn + "0";
            PacketCodec.setDeviceSerial(HexUtils.fromHex(deviceSn));
            PacketCodec.setSessionId(HexUtils.fromHex("06" + uid + OtgReaderDriver.timeStamp()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -5 if the timeout passes before the thread notifies, -7 if interrupted, or otherwise
     * readWithRetry's code. A timeout of 0 waits with no limit, as Object.wait(0) does. After a
     * timeout the thread keeps running, and its later result is not seen by this caller.
     */
    public int readWithTimeout(final long timeout) throws IOException {
        resultText = "";
        final Object lock = new Object();
        final int[] result = new int[]{-5, 0};
        // The lock is held while the thread starts, so the thread's notify cannot run before wait
        // has released the lock.
        synchronized (lock) {
            netDelay = -1;
            new ReadAttemptThread(this, result, lock).start();
            try {
                lock.wait(timeout);
            } catch (InterruptedException e) {
                result[0] = -7;
                e.printStackTrace();
            }
        }

        return result[0];
    }

    /**
     * The connection is closed but stays assigned, so a later call still passes the null check.
     */
    public void release() {
        manager.unRegisterReceiver();
        connection.close();
    }

    public void setServerListener(IDecodeIDServerListener serverListener) {
        this.serverListener = serverListener;
    }

    /**
     * Returns -1 without a connection, otherwise the ReadWorker's result. The worker starts while
     * readLock is held, and the wait releases the lock. It has no timeout and only ends when
     * notified or interrupted.
     */
    private int connectAndRun(ReaderServerClient client) {
        if (connection == null) return -1;

        ReadWorker worker = new ReadWorker(this, connection, client);
        try {
            synchronized (readLock) {
                worker.start();
                readLock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Whatever the outcome, the worker is interrupted and the reader is reset. The reset
            // reads the UID in normal mode, or sends an empty command when telecomSupported is
            // set.
            worker.interrupt();
            if (!telecomSupported) {
                connection.readUid();
            } else {
                connection.send_cmd_to_reader(new byte[]{});
            }
        }
        netDelay = worker.getNetDelay();
        return worker.getResult();
    }

    /**
     * Sends arrCmd over a new TCP socket (4 s to connect, 7 s per read) and parses one framed
     * reply. The frame is a 2-byte header, a 2-byte length covering command, status and data, one
     * command byte, one status byte, length-2 data bytes, and a checksum byte. Returns the data
     * bytes, or null on any socket or I/O failure.
     */
    final byte[] sendToServer(byte[] arrCmd, String host, int port) {
        int int16 = 0;
        int BT_READ_TIMEOUT = 7000;
        int BT_CONNECT_TIMEOUT = 4000;
        String hex = "flag:" + HexUtils.toHex(arrCmd, 0, 0, arrCmd.length);
        AppLog.debug(LOG_TAG, hex);
        Socket client = null;
        DataOutputStream outStream = null;
        DataInputStream inStream = null;
        try {
            client = new Socket();
            // 设置网络性能参数
            client.setTrafficClass(0X12);
            client.setReceiveBufferSize(64);
            client.setSendBufferSize(64);
            client.setTcpNoDelay(true);

            client.setSoTimeout(BT_READ_TIMEOUT);
            // Binding to null takes an ephemeral local port before the connect.
            client.bind(null);
            client.connect(new InetSocketAddress(host, port),
                    BT_CONNECT_TIMEOUT);
            AppLog.info(LOG_TAG, host + ":" + port);
            outStream = new DataOutputStream(client.getOutputStream());
            outStream.write(arrCmd, 0, arrCmd.length);
            outStream.flush();
            inStream = new DataInputStream(client.getInputStream());

            if (inStream == null)
                throw new IOException("无法获取输入流");
            byte[] bufHead = new byte[2];
            inStream.readFully(bufHead);
            byte[] bufInt16 = new byte[2];
            inStream.readFully(bufInt16);
            int16 = ByteUtils.toInt(false, 0, 2, bufInt16);
            // A length of 2 gives empty data. For example, a length of 10 reads 8 data bytes after
            // the command and status.
            if (int16 < 2 || int16 > 0xFFFF)
                throw new IOException("数据长度无效: " + int16);
            byte cmdType = inStream.readByte();
            byte status = inStream.readByte();
            byte[] datalen = new byte[int16 - 2];
            inStream.readFully(datalen);
            byte chksum = inStream.readByte();
            Packet arrcmdobj = new Packet();
            arrcmdobj.setCommand(cmdType);
            arrcmdobj.setStatus(status);
            arrcmdobj.setHeader(bufHead);
            arrcmdobj.setChecksum(chksum);
            arrcmdobj.setData(datalen);

            // The packet is rebuilt only to log the full reply as hex.
            AppLog.debug(LOG_TAG, "return key:" + HexUtils.toHex(arrcmdobj.toBytes(), 0, 0, arrcmdobj.toBytes().length));

            return arrcmdobj.getData();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams and socket are closed on every path, both after success and before the null
            // return.
            try {
                if (outStream != null)
                    outStream.close();
                if (inStream != null)
                    inStream.close();
                if (client != null)
                    client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Decodes one server response and reports it through callback. Command byte 244 is always
     * decrypted with key. Other commands are decrypted only when managerInfo authorises it and has
     * a non-empty key; otherwise the raw data is used.
     */
    void handleReadResult(Packet resp) {
        byte[] data = null;
        CryptoHelper cryptoHelper;
        if (resp.getCommand() == (byte) 244) {
            cryptoHelper = new CryptoHelper();
            data = cryptoHelper.decrypt(resp.getData(), this.key);
        } else if (!managerInfo.authorise() || managerInfo.key() == null || managerInfo.key().equals("")) {
            data = resp.getData();
        } else {
            cryptoHelper = new CryptoHelper();
            data = cryptoHelper.decrypt(resp.getData(), this.key);
        }


        byte[] idInfo = new byte[256];
        IdentityCardZ identityCard = new IdentityCardZ();
        // With no key, only the raw response is kept, nothing is parsed, and only callback.idInfo
        // is called.
        if (managerInfo.key() == null || managerInfo.key().equals("")) {
            identityCard.originalStringNotDecode = new String(resp.getData());
            identityCard.originalBytesNotDecode = resp.getData();
            if (callback == null) {
                return;
            }
        } else {
            // For one access account, the decrypted data is read as UTF-8 JSON. originalBytes
            // still takes the 256 bytes from offset 3. A JSON error is rethrown as
            // IllegalStateException.
            if (managerInfo.accessAccount().equals("china_mobile")) {
                byte[] originalBytes = new byte[256];
                System.arraycopy(data, 3, originalBytes, 0, 256);

                try {
                    String str = new String(data, "UTF-8");
                    System.out.println(str);
                    JSONObject json = new JSONObject(str);
                    identityCard.originalString = ByteStringUtils.encode(data);
                    identityCard.originalBytes = originalBytes;
                    identityCard.name = json.getString("name");
                    identityCard.address = json.getString("address");
                    identityCard.authority = json.getString("authority");
                    identityCard.birth = json.getString("birth");
                    identityCard.birthPrim = identityCard.formatBirth(json.getString("birth"));
                    identityCard.cardNo = json.getString("cardNo");
                    identityCard.ethnicity = json.getString("ethnicity");
                    identityCard.period = json.getString("period");


                    // The period is split on "-" into start and end; for example,
                    // "20200101-20300101" gives "20200101" and "20300101".
                    String[] periods = identityCard.period.split("-");
                    identityCard.periodStart = periods[0];
                    identityCard.periodEnd = periods[1];
                    identityCard.periodPrim = identityCard.formatPeriod(identityCard.periodStart, identityCard.periodEnd);
                    identityCard.sex = json.getString("");
                    identityCard.period = identityCard.periodPrim;
                    identityCard.birth = identityCard.birthPrim;
                    identityCard.sex = identityCard.sex.equals("1") ? "" : "";
                    String imgStr = json.getString("picture");
                    // Base64 flag 0 is DEFAULT decoding; the decoded bytes are stored as the
                    // avatar.
                    byte[] imgpkg = Base64.decode(imgStr, 0);
                    identityCard.avatar = imgpkg;
                    identityCard.dn = json.getString("");
                    identityCard.UUID = json.getString("UUID");
                    identityCard.nfcSignature = json.getString("nfcSignature");
                    identityCard.timeTag = json.getString("timeTag");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // The 256-byte text block starts at offset 3 of the data. Its 2-character type
                // field at offset 248 picks which parser reads the block, and the last branch uses
                // IdCardParser.
                System.arraycopy(data, 3, idInfo, 0, 256);
                String idType = IdentityCardZ.extract(idInfo, 248, 2);
                if (idType != null && idType.equals("")) {
                    Map map = IdentityCardZ.extractFPRIDInfo(idInfo, null);
                    identityCard.originalString = ByteStringUtils.encode(data);
                    identityCard.originalBytes = idInfo;
                    identityCard.idType = "";
                    identityCard.chineseName = (String) map.get("ID_CHINESE_NAME");
                    identityCard.englishName = (String) map.get("ID_NAME");
                    identityCard.authorityCode = (String) map.get("ID_ASSIGN_ORG");
                    identityCard.birth = (String) map.get("ID_BIRTHDAY");
                    identityCard.birthPrim = identityCard.formatBirth((String) map.get("ID_BIRTHDAY"));
                    identityCard.cardNo = (String) map.get("ID_NUMBER");
                    identityCard.nationality = (String) map.get("ID_NATION_NAME");
                    identityCard.sex = (String) map.get("ID_GENDER_NAME");
                    identityCard.issuanceDate = (String) map.get("ID_VALID_FROM");
                    identityCard.expiryDate = (String) map.get("ID_VALID_TO");
                } else if (idType != null && idType.equals("")) {
                    Map map = IdentityCardZ.extractGATIDInfo(idInfo, null);
                    identityCard.originalString = ByteStringUtils.encode(data);
                    identityCard.originalBytes = idInfo;
                    identityCard.idType = "";
                    identityCard.CertType = "";
                    identityCard.name = (String) map.get("ID_NAME");
                    identityCard.address = (String) map.get("ID_ADDRESS");
                    identityCard.authority = (String) map.get("ID_ASSIGN_ORG");
                    identityCard.birth = (String) map.get("ID_BIRTHDAY");
                    identityCard.birthPrim = identityCard.formatBirth((String) map.get("ID_BIRTHDAY"));
                    identityCard.cardNo = (String) map.get("ID_NUMBER");
                    identityCard.PassCardNo = (String) map.get("ID_ACESSNUM");
                    identityCard.PassNu = (String) map.get("ID_SIGNNUM");
                    identityCard.period = (String) map.get("ID_VALID_FROM") + "-" + (String) map.get("ID_VALID_TO");
                    Log2.log(identityCard.period);
                    identityCard.periodPrim = identityCard.formatPeriod((String) map.get("ID_VALID_FROM"), (String) map.get("ID_VALID_TO"));
                    identityCard.sex = (String) map.get("ID_GENDER_NAME");
                    identityCard.periodStart = (String) map.get("ID_VALID_FROM");
                    identityCard.periodEnd = (String) map.get("ID_VALID_TO");
                    identityCard.UUID = managerInfo.getSerialNumber();
                    identityCard.timeTag = DeviceUtil.INSTANCE.currentTimestamp();
                } else {
                    Map map = IdCardParser.parse(idInfo, null);
                    identityCard.originalString = ByteStringUtils.encode(data);
                    identityCard.originalBytes = idInfo;
                    identityCard.name = (String) map.get("ID_NAME");
                    identityCard.address = (String) map.get("ID_ADDRESS");
                    identityCard.authority = (String) map.get("ID_ASSIGN_ORG");
                    identityCard.birth = (String) map.get("ID_BIRTHDAY");
                    identityCard.birthPrim = identityCard.formatBirth((String) map.get("ID_BIRTHDAY"));
                    identityCard.cardNo = (String) map.get("ID_NUMBER");
                    identityCard.ethnicity = (String) map.get("ID_NATION_NAME");
                    identityCard.period = (String) map.get("ID_VALID_FROM") + "-" + (String) map.get("ID_VALID_TO");
                    Log2.log(identityCard.period);
                    identityCard.periodPrim = identityCard.formatPeriod((String) map.get("ID_VALID_FROM"), (String) map.get("ID_VALID_TO"));
                    identityCard.sex = (String) map.get("ID_GENDER_NAME");
                    identityCard.periodStart = (String) map.get("ID_VALID_FROM");
                    identityCard.periodEnd = (String) map.get("ID_VALID_TO");
                }
                // 照片长度为小端两字节，位于 260、261
                int len = (data[260] & 0xff) + ((data[261] & 0xff) << 8);
                AppLog.debug(LOG_TAG, "len: " + len);
                // Example: data[260]=0x00 and data[261]=0x04 give a length of 1024, so the photo
                // is data[262..1285].
                byte[] photo = new byte[len];
                System.arraycopy(data, 260 + 2, photo, 0, photo.length);

                identityCard.avatar = photo;

                byte[] dnBytes = null;
                // When the data extends past offset 262+len+3, 16 bytes from there become dn as
                // hex; for a 1024-byte photo that offset is 1289.
                if (data.length > (262 + len + 3)) {
                    dnBytes = new byte[16];
                    System.arraycopy(data, 262 + len + 3, dnBytes, 0, dnBytes.length);
                    identityCard.dn = HexUtils.toHex(dnBytes, 0, 0, dnBytes.length);
                    System.out.println(identityCard.dn);
                }
                // A non-empty sign token from managerInfo triggers building an IdentityCardMSG
                // with a content signature and a photo signature.
                if (!(managerInfo.getMashanggouSign() == null || managerInfo.getMashanggouSign().equals(""))) {
                    identityMsg = new IdentityCardMSG();
                    identityMsg.appToken = managerInfo.getMashanggouSign();
                    identityMsg.appKey = "sunrise";
                    if (identityCard.idType != null && identityCard.idType.equals("")) {
                        identityMsg.englishName = identityCard.englishName;
                        identityMsg.nationality = identityCard.nationality;
                        identityMsg.idType = "";

                        identityMsg.chineseName = identityCard.chineseName;
                        identityMsg.idCardVersion = identityCard.idCardVersion;
                        identityMsg.authorityCode = identityCard.authorityCode;
                        identityMsg.birth = identityCard.birth;
                        identityMsg.dn = identityCard.dn;


                        identityMsg.cardNo = identityCard.cardNo;
                        identityMsg.nationality = identityCard.nationality;
                        identityMsg.issuanceDate = identityCard.issuanceDate;
                        identityMsg.expiryDate = identityCard.expiryDate;
                        identityMsg.reservedTerm = identityCard.reservedTerm;
                    } else {
                        if (identityCard.idType != null && identityCard.idType.equals("")) {
                            identityMsg.Name = identityCard.name;
                            identityMsg.Address = identityCard.address;
                            identityMsg.IssuedAt = identityCard.authority;//签发机关
                            identityMsg.Born = identityCard.birth;
                            identityMsg.CardNo = identityCard.cardNo;
                            identityMsg.PassCardNo = identityCard.PassCardNo;
                            identityMsg.PassNu = identityCard.PassNu;
                            identityMsg.CertType = identityCard.CertType;
                        } else {
                            identityMsg.Name = identityCard.name;
                            identityMsg.Address = identityCard.address;
                            identityMsg.IssuedAt = identityCard.authority;
                            identityMsg.Born = identityCard.birth;
                            identityMsg.CardNo = identityCard.cardNo;
                            identityMsg.Nation = identityCard.ethnicity;
                        }
                        identityMsg.EffectedDate = identityCard.periodStart;
                        identityMsg.ExpiredDate = identityCard.periodEnd;
                        identityMsg.Sex = identityCard.sex;
                        identityMsg.Dn = identityCard.dn;
                    }


                    // The content signature covers the text fields only and is computed before the
                    // avatar is set on the message.
                    Map Msgparams = DeviceUtil.INSTANCE.buildCardParams(identityMsg);
                    String sign = DeviceUtil.INSTANCE.signParams(Msgparams);
                    identityMsg.contentSign = sign;
                    AppLog.debug(LOG_TAG, "sign:" + sign);

                    String base64Str = "data:image/bmp;base64,";
                    // Flag 2 is Base64.NO_WRAP. The photo becomes a BMP data URL, and photoSign is
                    // the MD5 hex of appKey, appToken and that URL joined together.
                    base64Str += Base64.encodeToString(identityCard.avatar, 2).replace("\n", "");
                    AppLog.debug(LOG_TAG, "" + base64Str);
                    identityMsg.avatar = base64Str;
                    String imgsign = DeviceUtil.INSTANCE.md5Hex(identityMsg.appKey + identityMsg.appToken + base64Str);
                    identityMsg.photoSign = imgsign;
                    AppLog.debug(LOG_TAG, "imgsign:" + imgsign);
                }
            }


            if (callback == null) return;


            // 对外的回调（准备数据）
            callback.idInfoText(identityCard.originalBytes);
            callback.idImage(identityCard.avatar);
            Log2.log("idImageLen:" + identityCard.avatar.length);

        }

        callback.idInfo(identityCard);
    }

    public static String timeStamp() {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
        Date date = new Date();
        String timeStamp = format.format(date);
        return timeStamp;
    }

    private void bindManager() {
        manager = ReaderManagerService.getManager().setManagerInfo(managerInfo);
        if (stateListener == null) {
            return;
        }

        stateListener.stateChanged(0);
        stateListener.stateChanged(4);
    }

    /**
     * Any method that talks to the reader calls this first. It throws unless activate has opened
     * the connection and set state 3.
     */
    private void ensureReady() throws IOException {
        if (connection == null || connection.getState() != 3) {
            Log2.log(connection != null ? "reader state: " + connection.getState() : "reader null");
            throw new IOException("");
        }
    }

    /**
     * Reader.setKey is called on the class, not on this driver's reader field.
     */
    public void setReaderKey(byte[] key) {
        Reader.setKey(key);
    }

    /**
     * Must succeed before any method that calls ensureReady. Returns 0 and sets state 3 on open,
     * otherwise sets state 0 and returns -1.
     */
    public int activate() {
        if (connection.open()) {
            connection.setState(3);
            return 0;
        }

        connection.setState(0);
        return -1;
    }

    public byte[] sendApdu(Packet send) throws IOException {
        this.ensureReady();
        return this.connection.transceive(send).toBytes();
    }

    /**
     * The APDU is wrapped as the data of a command-18 packet; a null reply or non-zero status
     * throws.
     */
    public byte[] transmitCard(byte[] cmdApdu) throws IOException {
        this.ensureReady();
        Packet resp = this.connection.transceive(new Packet().setCommand((byte) 18).setStatus((byte) 0).setData(cmdApdu));
        if (resp == null || resp.getStatus() != 0) {
            throw new IOException("TransmitCard失败");
        }

        return resp.getData();
    }

    /**
     * 读取读卡器系统信息，返回 16 字节的十六进制串
     */
    public String readCardId() throws IOException {
        this.ensureReady();
        // The first 10 reply bytes go to offset 6 of a zeroed 16-byte buffer, so the hex is 12
        // zero digits followed by 20 digits. isCompatible strips that zero prefix.
        Packet resp = this.connection.transceive(new Packet().setCommand((byte) 40).setStatus((byte) 0).setChecksum((byte) 40));
        if (resp == null) {
            return null;
        }

        byte[] idinfo = resp.getData();
        byte[] uid = new byte[16];
        System.arraycopy(idinfo, 0, uid, 6, 10);
        return HexUtils.toHex(uid, 0, 0, uid.length);
    }

    public byte[] readCardData() throws IOException {
        this.ensureReady();
        // On failure the whole reply packet is logged as hex before throwing.
        Packet resp = this.connection.transceive(new Packet().setCommand((byte) 17).setStatus((byte) 0).setChecksum((byte) 17));
        if (resp == null || resp.getStatus() != 0) {
            if (resp != null) {
                Log2.log("" + HexUtils.toHex(resp.toBytes(), 0, 0, resp.toBytes().length));
            }

            throw new IOException("");
        }

        return resp.getData();
    }

    public void resetCard() throws IOException {
        this.ensureReady();
        // The reply is ignored.
        this.connection.transceive(new Packet().setCommand((byte) 19).setStatus((byte) 0).setChecksum((byte) 19));
    }

    /**
     * 读取读卡器编号
     */
    public String readReaderSn() throws IOException {
        this.ensureReady();
        // The reply is read as ASCII text and rebuilt as: character 0, characters 1-3 from hex to
        // decimal, character 4, character 5 from hex, then the rest from hex to decimal,
        // zero-padded to 5 digits. Example: "X7E1A30100" gives "X" + "2017" + "A" + "3" + "00256"
        // = "X2017A300256".
        Packet resp = this.connection.transceive(new Packet().setCommand((byte) 40).setStatus((byte) 0).setChecksum((byte) 40));
        String deviceId;
        if (resp == null) {
            return null;
        } else {
            byte[] safeRead = resp.getData();
            String str = new String(safeRead);
            StringBuffer sb = new StringBuffer("");
            sb.append(str.charAt(0));
            sb.append(String.valueOf(Integer.parseInt(str.substring(1, 4), 16)));
            sb.append(String.valueOf(str.charAt(4)));
            sb.append(String.valueOf(Integer.parseInt(String.valueOf(str.charAt(5)), 16)));
            deviceId = String.valueOf(Integer.parseInt(str.substring(6, str.length()), 16));

            while (deviceId.length() < 5) {
                deviceId = "0" + deviceId;
            }
            deviceId = sb.append(deviceId).toString();

            return deviceId;
        }
    }

    /**
     * 判定是否支持电信版的读卡方式
     */
    public boolean isCompatible() {
        String uuid = "";

        try {
            uuid = this.getUsbManufacturer();
        } catch (Throwable throwable) {
            AppLog.error(LOG_TAG, "unsupport downer than api 21");
            return true;
        }

        if (!"SUNRISE".equals(uuid)) {
            return true;
        }

        try {
            byte[] temp = HexUtils.fromHex(readCardId().replace("000000000000", ""));
            String reader = new String(temp);
            int major = Integer.parseInt(reader.substring(1, 4), 16);
            AppLog.debug(LOG_TAG, reader + "\n" + major);
            return major >= 2017;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * UsbDevice.getManufacturerName exists from API 21. Only the first device in HashMap order is
     * checked, and "" is returned when there is none or on any error.
     */
    @TargetApi(21)
    public String getUsbManufacturer() {
        try {
            UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> devices = manager.getDeviceList();
            Iterator attachedDevices = devices.values().iterator();
            if (attachedDevices.hasNext()) {
                UsbDevice usbDevice = (UsbDevice) attachedDevices.next();
                return usbDevice.getManufacturerName();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Needs a reply longer than 2 bytes. The 4 bytes at offset 4 become firmwareTag and are
     * wrapped as the data of a command-11 packet with checksum 0. ReadAttemptThread sends that
     * packet to the first server.
     */
    public byte[] readFirmwareTag() {
        byte[] data = connection.send_cmd_to_reader(new byte[]{});
        if (data == null || data.length <= 2) return null;
        byte[] tag = new byte[4];
        System.arraycopy(data, 4, tag, 0, tag.length);
        firmwareTag = new String(tag);
        AppLog.debug(LOG_TAG, firmwareTag);
        return new Packet().setCommand((byte) 11).setData(tag).setChecksum((byte) 0).toBytes();
    }

    public double readBatteryLevel() throws IOException {
        ensureReady();
        double level = 0;
        // On success the value is a float read from offset 0 of the reply, mapped linearly without
        // clamping. For example, 4.05 V gives 0.5, while 3.0 V gives a negative level.
        Packet resp = this.connection.transceive(new Packet().setCommand((byte) 0xf4).setChecksum((byte) 0xf4));
        if (resp != null && resp.getStatus() == 0) {
            double f = DeviceUtil.readFloat(resp.getData(), 0);
            // 电压 3.4v ~ 4.7v 映射到 0 ~ 1
            level = (f - 3.4) / (4.7 - 3.4);
            return level;
        }
        String msg;

        if (resp != null) {
            AppLog.debug(LOG_TAG, "" + HexUtils.toHex(resp.toBytes(), 0, 0, resp.toBytes().length));
            msg = "" + HexUtils.toHex(resp.toBytes(), 0, 0, resp.toBytes().length);
        } else {
            AppLog.debug(LOG_TAG, "电量返回为空 ");
            msg = "电量返回为空 ";
        }

        Log2.log(msg);
        throw new IOException("");
    }

    /**
     * Stays null until a read finishes with a sign token set, and keeps the last message after
     * that.
     */
    public IdentityCardMSG getIdentityMsg() {
        return identityMsg;
    }
}
