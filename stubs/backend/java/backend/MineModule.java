/*
 * Part of the backend stand-in (see BackendServer): the Mine tab. Profile summary, coins and
 * wallet with their records, converting coins into the wallet, withdrawing, withdraw accounts,
 * bank card binding, collection settings and feedback.
 */
package backend;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MineModule implements BackendServer.Module {

    private static final long DAY = 24L * 3600 * 1000;
    /** Smallest amount a withdrawal may take out of the wallet. */
    static final BigDecimal MIN_WITHDRAW = BigDecimal.TEN;

    /** One coin or wallet record, in the keys the app reads. */
    public static class Record {
        String id;
        String tradeNo;
        int commissionType;
        BigDecimal exchangeNum;
        int exchangeStatus;
        String createDate;
        String expirationDate;
        Integer financeChannel;
        String financeAccount;
        Integer auditStatus;
        String auditLog;
    }

    /** What the stand-in holds for one account. */
    public static class Purse {
        public BigDecimal coins = BigDecimal.ZERO;
        public BigDecimal wallet = BigDecimal.ZERO;
        public final List<Record> coinRecords = new ArrayList<Record>();
        public final List<Record> walletRecords = new ArrayList<Record>();
        public String wxpayId = "";
        public String alipayId = "";
        public String bankNumber = "";
        /** The bank card bound through changeBankCard. */
        public String cardNumber;
        public String cardBank;
        public String cardMobile;
        public int cardCount;
        public int channelCount;
        public int businessUserCount;
        public String virtualPoolId;
        public final Map<String, String> collectSetting = new LinkedHashMap<String, String>();
        public final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    }

    private State state;
    private final Map<Long, Purse> purses = new LinkedHashMap<Long, Purse>();
    private long serial = 5000;

    @Override
    public void register(BackendServer server) {
        state = server.state;
        seed();
        server.route("POST", "bi/app/my/businessUser", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return mineInfo(request.account);
            }
        });
        server.route("POST", "bi/app/my/merchant", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return mineInfo(request.account);
            }
        });
        for (final String role : new String[]{"managerCheck", "merchantCheck"}) {
            server.route("POST", "admin/" + role + "/getWithdrawInfo", new BackendServer.Endpoint() {
                @Override
                public Object handle(Request request) throws BackendServer.ApiException {
                    Purse purse = purse(checkRole(request.account, role));
                    Map<String, String> info = new LinkedHashMap<String, String>();
                    info.put("wxpayId", purse.wxpayId);
                    info.put("alipayId", purse.alipayId);
                    info.put("bankNumber", purse.bankNumber);
                    return info;
                }
            });
            server.route("POST", "admin/" + role + "/updateWithdrawInfo", new BackendServer.Endpoint() {
                @Override
                public Object handle(Request request) throws BackendServer.ApiException {
                    Purse purse = purse(checkRole(request.account, role));
                    synchronized (purse) {
                        purse.wxpayId = request.param("wxpayId", "");
                        purse.alipayId = request.param("alipayId", "");
                        purse.bankNumber = request.param("bankNumber", "");
                    }
                    return null;
                }
            });
        }
        server.route("POST", "marketing/commissionDetail/app/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return detailPage(request);
            }
        });
        server.route("POST", "marketing/commission/exchange", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                convert(purse(request.account), request.param("exchangeNum"));
                return null;
            }
        });
        server.route("POST", "marketing/convert/withdraw/apply", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                withdraw(request.account, request.param("buserId"), request.param("withdrawAmount"), request.intParam("withdrawType", 0));
                return null;
            }
        });
        server.route("POST", "app/home/changeBankCard", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                bindCard(purse(request.account), request);
                return null;
            }
        });
        server.route("POST", "admin/businessUser/getBusinessSetting", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return collectSetting(request.account, request.param("businessId"));
            }
        });
        server.route("POST", "admin/businessUser/businessSetting", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                Map<String, String> setting = collectSetting(request.account, request.param("businessId"));
                if ("1".equals(setting.get("isLock"))) {
                    throw new BackendServer.ApiException(1, "收款设置已锁定");
                }
                synchronized (setting) {
                    for (String key : new String[]{"singleCardPay", "singleWidebandPay", "widebandPay", "nicenumPay"}) {
                        setting.put(key, "1".equals(request.param(key)) ? "1" : "0");
                    }
                }
                return "1";
            }
        });
        server.route("POST", "other/feedback/commit", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                if (request.form.get("content") == null || request.form.get("type") == null) {
                    throw new BackendServer.ApiException(1, "请填写反馈类型和内容");
                }
                Map<String, String> feedback = new LinkedHashMap<String, String>(request.form);
                List<byte[]> photos = request.files.get("file");
                feedback.put("files", String.valueOf(photos == null ? 0 : photos.size()));
                Purse purse = purse(request.account);
                synchronized (purse) {
                    purse.feedbacks.add(feedback);
                }
                return null;
            }
        });
    }

    /** What each account holds at start: see {@link #seed(State.Account, long)}. */
    private void seed() {
        long now = System.currentTimeMillis();
        List<State.Account> accounts;
        synchronized (state) {
            accounts = new ArrayList<State.Account>(state.accounts.values());
        }
        for (State.Account account : accounts) {
            seed(account, now);
        }
    }

    /**
     * The seeded history of an account: a rebate of 300 coins 40 days ago, a gain of 200 two days
     * ago and 100 moved into the wallet a day ago; a manager also has WeChat and a bank card to
     * withdraw to, channels, merchants and a number pool.
     */
    public void seed(State.Account account, long now) {
        Purse purse = purse(account);
        earn(purse, 1, new BigDecimal(300), now - 40 * DAY);
        earn(purse, 2, new BigDecimal(200), now - 2 * DAY);
        convert(purse, new BigDecimal(100), now - DAY);
        synchronized (purse) {
            if (account.userRole == 1) {
                purse.wxpayId = "wx_" + account.mobile;
                purse.bankNumber = "6222020200001234567";
                purse.cardCount = 12;
                purse.channelCount = 2;
                purse.businessUserCount = 3;
                purse.virtualPoolId = "1";
            } else {
                purse.cardCount = 5;
                purse.channelCount = 1;
            }
        }
    }

    /** The account's purse; an account made after start begins empty. */
    public synchronized Purse purse(State.Account account) {
        Purse purse = purses.get(account.id);
        if (purse == null) {
            purse = new Purse();
            purses.put(account.id, purse);
        }
        return purse;
    }

    private Map<String, Object> mineInfo(State.Account account) {
        Purse purse = purse(account);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        synchronized (purse) {
            info.put("nickName", account.userName);
            info.put("walletAmount", purse.wallet);
            info.put("totalCommission", purse.coins);
            info.put("cardCount", purse.cardCount);
            info.put("channelCount", purse.channelCount);
            info.put("businessUserCount", purse.businessUserCount);
            // The pool AllotModule gave the account, if any.
            info.put("virtualPoolId", account.virtualPoolId != null ? account.virtualPoolId : purse.virtualPoolId);
        }
        return info;
    }

    private static State.Account checkRole(State.Account account, String role) throws BackendServer.ApiException {
        if ((account.userRole == 1) != "managerCheck".equals(role)) {
            throw new BackendServer.ApiException(1, "账号角色不符");
        }
        return account;
    }

    /** One page of coin (accountType 1) or wallet (accountType 2) records, newest first. */
    private Map<String, Object> detailPage(Request request) throws BackendServer.ApiException {
        int accountType = request.intParam("accountType", 1);
        long start = Pages.time(request.param("startDate"), Long.MIN_VALUE);
        long end = Pages.time(request.param("endDate"), Long.MAX_VALUE);
        Purse purse = purse(request.account);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        List<Record> matching = new ArrayList<Record>();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expense = BigDecimal.ZERO;
        synchronized (purse) {
            List<Record> records = accountType == 2 ? purse.walletRecords : purse.coinRecords;
            for (int i = records.size() - 1; i >= 0; i--) {
                Record record = records.get(i);
                long at = Long.parseLong(record.createDate);
                if (at >= start && at <= end) {
                    matching.add(record);
                    if (record.exchangeNum.signum() > 0) {
                        income = income.add(record.exchangeNum);
                    } else {
                        expense = expense.add(record.exchangeNum.negate());
                    }
                }
            }
            data.put("accountBalance", accountType == 2 ? purse.wallet : purse.coins);
        }
        data.put("expense", expense.toPlainString());
        data.put("income", income.toPlainString());
        data.put(accountType == 2 ? "walletDetailList" : "micoinDetailList", Pages.page(matching, request.intParam("page", 1), request.intParam("limit", 10), "list"));
        return data;
    }

    private Record record(int type, BigDecimal amount, long at) {
        Record record = new Record();
        synchronized (this) {
            record.id = String.valueOf(++serial);
        }
        record.tradeNo = "T" + at + record.id;
        record.commissionType = type;
        record.exchangeNum = amount;
        record.exchangeStatus = 1;
        record.createDate = String.valueOf(at);
        return record;
    }

    /** Coins earned: 1 a rebate (valid for a year), 2 a gain. */
    private void earn(Purse purse, int type, BigDecimal amount, long at) {
        Record record = record(type, amount, at);
        if (type == 1) {
            record.expirationDate = String.valueOf(at + 365 * DAY);
        }
        synchronized (purse) {
            purse.coins = purse.coins.add(amount);
            purse.coinRecords.add(record);
        }
    }

    private void convert(Purse purse, String exchangeNum) throws BackendServer.ApiException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(exchangeNum == null ? "" : exchangeNum.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(1, "请输入转入数量");
        }
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 0) {
            throw new BackendServer.ApiException(1, "转入数量须为正整数");
        }
        synchronized (purse) {
            if (amount.compareTo(purse.coins) > 0) {
                throw new BackendServer.ApiException(1, "米币不足");
            }
            convert(purse, amount, System.currentTimeMillis());
        }
    }

    /** Moves coins into the wallet one to one: a convert record on each side. */
    private void convert(Purse purse, BigDecimal amount, long at) {
        synchronized (purse) {
            purse.coins = purse.coins.subtract(amount);
            purse.coinRecords.add(record(3, amount.negate(), at));
            purse.wallet = purse.wallet.add(amount);
            purse.walletRecords.add(record(4, amount, at));
        }
    }

    /**
     * A withdrawal: only for an approved account (approveStatus 40) with a withdraw account set,
     * whole amounts of at least MIN_WITHDRAW and at most the balance. The money leaves the wallet
     * at once; the record waits for audit (auditStatus 0) and goes to the account that withdrawType
     * names (1 WeChat, 2 Alipay, 3 bank card).
     */
    private void withdraw(State.Account account, String buserId, String withdrawAmount, int channel) throws BackendServer.ApiException {
        if (buserId != null && !buserId.equals(String.valueOf(account.id))) {
            throw new BackendServer.ApiException(1, "用户信息不符");
        }
        if (account.approveStatus != 40) {
            throw new BackendServer.ApiException(1, "资质审核通过后才能提现");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(withdrawAmount == null ? "" : withdrawAmount.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(1, "请输入提现金额");
        }
        if (amount.compareTo(MIN_WITHDRAW) < 0) {
            throw new BackendServer.ApiException(1, "提现金额不能少于10元");
        }
        if (amount.stripTrailingZeros().scale() > 0) {
            throw new BackendServer.ApiException(1, "提现金额须为整数");
        }
        Purse purse = purse(account);
        synchronized (purse) {
            if (amount.compareTo(purse.wallet) > 0) {
                throw new BackendServer.ApiException(1, "余额不足");
            }
            String to = channel == 3 ? purse.bankNumber : channel == 2 ? purse.alipayId : channel == 1 ? purse.wxpayId : "";
            if (to.isEmpty()) {
                throw new BackendServer.ApiException(1, "请先设置提现账户");
            }
            Record record = record(5, amount.negate(), System.currentTimeMillis());
            record.exchangeStatus = 0;
            record.auditStatus = 0;
            record.financeChannel = channel;
            record.financeAccount = to;
            purse.wallet = purse.wallet.subtract(amount);
            purse.walletRecords.add(record);
        }
    }

    /**
     * Binds a bank card. The app sends the card number and the SMS code both under "bankNumber"
     * (first the card, then the code), so the form is read with its repeated names.
     */
    private void bindCard(Purse purse, Request request) throws BackendServer.ApiException {
        List<String> numbers = new ArrayList<String>();
        try {
            for (String pair : request.text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && "bankNumber".equals(URLDecoder.decode(pair.substring(0, eq), "UTF-8"))) {
                    numbers.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        String mobile = request.param("bankMobile");
        if (numbers.size() < 2 || !numbers.get(0).matches("\\d{12,19}")) {
            throw new BackendServer.ApiException(1, "银行卡号格式不正确");
        }
        if (request.param("belongBank") == null) {
            throw new BackendServer.ApiException(1, "请选择开户银行");
        }
        if (!state.useSmsCode(mobile, numbers.get(1))) {
            throw new BackendServer.ApiException(1, "验证码错误");
        }
        synchronized (purse) {
            purse.cardNumber = numbers.get(0);
            purse.cardBank = request.param("belongBank");
            purse.cardMobile = mobile;
        }
    }

    /**
     * The collection settings of a manager. They stay locked (isLock "1") until the manager's
     * qualification is approved.
     */
    private Map<String, String> collectSetting(State.Account account, String businessId) throws BackendServer.ApiException {
        if (account.userRole != 1) {
            throw new BackendServer.ApiException(1, "仅客户经理可设置收款方式");
        }
        if (businessId != null && !businessId.equals(String.valueOf(account.id))) {
            throw new BackendServer.ApiException(1, "用户信息不符");
        }
        Purse purse = purse(account);
        synchronized (purse) {
            Map<String, String> setting = purse.collectSetting;
            if (setting.isEmpty()) {
                setting.put("id", "S" + account.id);
                setting.put("singleCardPay", "1");
                setting.put("singleWidebandPay", "1");
                setting.put("widebandPay", "1");
                setting.put("nicenumPay", "0");
            }
            setting.put("isLock", account.approveStatus == 40 ? "0" : "1");
            return setting;
        }
    }
}
