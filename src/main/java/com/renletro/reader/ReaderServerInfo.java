/*
 * Describes one decode server with fluent setters that return this. equals and hashCode use only
 * host and port, so entries that differ only in name, management port or priority count as the
 * same server in lists and hash sets.
 */
package com.renletro.reader;

/** One decode server: address, management port and measured delay (priority). */
public class ReaderServerInfo {
    private String name = "";
    private String host = "";
    private int port;
    private int mport;
    private int priority;

    public ReaderServerInfo name(String v) { name = v; return this; }

    public ReaderServerInfo host(String v) { host = v; return this; }

    public ReaderServerInfo port(int v) { port = v; return this; }

    public ReaderServerInfo mport(int v) { mport = v; return this; }

    public ReaderServerInfo priority(int v) { priority = v; return this; }

    public String host() { return host; }

    public int port() { return port; }

    public int mport() { return mport; }

    public int priority() { return priority; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ReaderServerInfo))
            return false;
        ReaderServerInfo s = (ReaderServerInfo) o;
        return port == s.port && (host == null ? s.host == null : host.equals(s.host));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal servers hash alike.
        return (host == null ? 0 : host.hashCode()) * 31 + port;
    }

    @Override
    public String toString() {
        return "[" + name + " " + host + ":" + port;
    }
}
