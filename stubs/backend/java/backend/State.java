/*
 * Part of the backend stand-in (see BackendServer): what the server holds, in memory. Accounts,
 * the SMS codes and tokens it issued. Each Module keeps its own data in its own fields.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class State {

    /** A registered user; the fields are the userInfo the app reads. */
    public static class Account {
        public long id;
        public String mobile;
        public String username;
        public String password;
        public String userName;
        public int userRole;
        public int merchantRoleId;
        public int approveStatus;
    }

    private final AtomicLong ids = new AtomicLong(1000);
    public final Map<Long, Account> accounts = new LinkedHashMap<Long, Account>();
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    public final Map<String, Account> tokens = new LinkedHashMap<String, Account>();

    public long nextId() {
        return ids.incrementAndGet();
    }

    public synchronized Account accountByLogin(String login) {
        for (Account account : accounts.values()) {
            if (login != null && (login.equals(account.mobile) || login.equals(account.username))) {
                return account;
            }
        }
        return null;
    }

    public synchronized String issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    /** The account behind an "Authorization: [type] token" header, or null. */
    public synchronized Account accountForToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        String[] parts = authorization.trim().split("\\s+");
        return tokens.get(parts[parts.length - 1]);
    }

    public synchronized void revoke(String authorization) {
        if (authorization != null) {
            String[] parts = authorization.trim().split("\\s+");
            tokens.remove(parts[parts.length - 1]);
        }
    }
}
