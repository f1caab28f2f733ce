/*
 * Part of the backend stand-in (see BackendServer): what the server holds, in memory. Accounts,
 * the SMS codes and tokens it issued. Each Module keeps its own data in its own fields.
 */
package backend;

import java.security.SecureRandom;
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
        public String managerRoleId;
        public String managerRoleName;
        /** Service hotline shown to the user. */
        public String telephone;
        /** The customer manager's number pool (AllotModule gives each seeded manager one). */
        public String virtualPoolId;
    }

    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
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

    /** Issues a new 6-digit SMS code for the mobile (replacing an earlier one) and logs it. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        BackendServer.LOG.info("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True when the code is the one last issued for the mobile; a matching code is used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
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
