/*
 * Mutable settings and session results shared by one read. Callers fill account, device and
 * connection fields through fluent setters that return this. After a successful auth, AuthClient
 * stores the token, session key and assigned servers here, and ServerHandshake and CardRelay read
 * them back. String fields start as empty strings rather than null, so JSON requests built from
 * them carry empty values when unset.
 */
package com.renletro.reader;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of one reader session: access account, management-system host, the decode servers,
 * and what the auth server hands out (token, session key, servers to use).
 */
public class ManagerInfo {
    private String accessAccount = "";
    private String accessPassword = "";
    private String appid = "";
    /**
     * When true, CardRelay.parse decrypts 0xF2 answers with the session key as well as 0xF4
     * answers.
     */
    private boolean authorise;
    /**
     * Sent as READER_TYPE to both the auth server and the decode server.
     */
    private int connectMethod;
    private String crmSn = "";
    private String datas = "";
    private String deviceSn = "";
    /**
     * Defaults to "1.0" until set otherwise.
     */
    private String driverVersion = "1.0";
    private String authCode = "";
    private int channel;
    private String mashanggouSign = "";
    private String serialNumber = "";
    private String terminalSn = "";
    private String host = "";
    private int port;
    private String key = "";
    private String redisServer = "";
    private String readerSN = "";
    /**
     * Set for each read from GuidUtils and sent as BUSI_SERIAL in the auth request and the
     * handshake.
     */
    private String signRandom = "";
    /**
     * Filled by a successful auth and sent as TOKEN in the decode-server handshake.
     */
    private String token = "";
    /**
     * Grows by one entry on each preferServer(v) call; duplicates are kept.
     */
    private final List<ReaderServerInfo> preferServers = new ArrayList<ReaderServerInfo>();
    /**
     * Cleared and refilled by each successful auth; the getter hands out this list itself, so
     * changes by callers show up here.
     */
    private final List<ReaderServerInfo> theSetServer = new ArrayList<ReaderServerInfo>();

    public String accessAccount() { return accessAccount; }

    public ManagerInfo accessAccount(String v) { accessAccount = v; return this; }

    public String accessPassword() { return accessPassword; }

    public ManagerInfo accessPassword(String v) { accessPassword = v; return this; }

    public String appid() { return appid; }

    public boolean authorise() { return authorise; }

    public ManagerInfo authorise(boolean v) { authorise = v; return this; }

    public int connectMethod() { return connectMethod; }

    public ManagerInfo setConnectMethod(int v) { connectMethod = v; return this; }

    public String crmSn() { return crmSn; }

    public String datas() { return datas; }

    public String deviceSn() { return deviceSn; }

    public ManagerInfo deviceSn(String v) { deviceSn = v; return this; }

    public String driverVersion() { return driverVersion; }

    public String getAuthCode() { return authCode; }

    public int getChannel() { return channel; }

    public String getMashanggouSign() { return mashanggouSign; }

    public String getSerialNumber() { return serialNumber; }

    public String getTerminalSn() { return terminalSn; }

    public String host() { return host; }

    public ManagerInfo host(String v) { host = v; return this; }

    public int port() { return port; }

    public ManagerInfo port(int v) { port = v; return this; }

    /** Session key (hex) handed out by the auth server. */
    public String key() { return key; }

    public ManagerInfo key(String v) { key = v; return this; }

    /**
     * Returns the first server added, not the latest one, or null when none was added.
     */
    public ReaderServerInfo preferServer() { return preferServers.isEmpty() ? null : preferServers.get(0); }

    public ManagerInfo preferServer(ReaderServerInfo v) { preferServers.add(v); return this; }

    /**
     * Returns the live list, not a copy.
     */
    public List<ReaderServerInfo> preferServers() { return preferServers; }

    public String redisServer() { return redisServer; }

    public ManagerInfo setReaderSN(String v) { readerSN = v; return this; }

    public ManagerInfo setSignRandom(String v) { signRandom = v; return this; }

    public String signRandom() { return signRandom; }

    /** Decode servers the auth server assigned to this session. */
    public List<ReaderServerInfo> theSetServer() { return theSetServer; }

    public String token() { return token; }

    public ManagerInfo token(String v) { token = v; return this; }
}
