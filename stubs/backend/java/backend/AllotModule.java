/*
 * Part of the backend stand-in (see BackendServer): number-pool allotment (AllotService). Each
 * customer manager has a virtual pool of phone numbers and a list of merchants (sellers), each
 * with a pool of its own; an allotment moves numbers from the manager's pool to a seller's (mode 1)
 * or back (mode 2) and is kept as a record with the result per number.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AllotModule implements BackendServer.Module {

    static final int RESULT_FAIL = 0;
    static final int RESULT_SUCCESS = 1;

    static class Pool {
        final String id;
        final String name;
        final List<String> numbers = new ArrayList<String>();

        Pool(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A merchant under a manager; the field names are the JSON keys of AllotSellerInfo. */
    static class Seller {
        String id;
        String buserId;
        String buserName;
        String buserMobile;
        long createDate;
        String poolName;
        String poolNickName;
        int numCount;
        String managerId;
        String phoneNum;
        transient Pool pool;
    }

    /** One allotment; the field names are the JSON keys of AllotRecordInfo. */
    static class Record {
        String id;
        int assignMode;
        String receiverName;
        String receiverMobile;
        long createDate;
        int assignCount;
        String createBy;
        transient long managerId;
        transient List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
    }

    private final Map<Long, Pool> managerPools = new LinkedHashMap<Long, Pool>();
    private final Map<Long, List<Seller>> sellers = new LinkedHashMap<Long, List<Seller>>();
    private final List<Record> records = new ArrayList<Record>();
    private int ids = 5000;

    @Override
    public void register(BackendServer server) {
        seed(server.state);
        server.route("POST", "product/virtualPoolBuser/app/manager/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String keyword = request.param("keyword", "");
                List<Seller> found = new ArrayList<Seller>();
                synchronized (AllotModule.this) {
                    for (Seller seller : sellersOf(request.account)) {
                        if (seller.buserName.contains(keyword) || seller.buserMobile.contains(keyword)) {
                            seller.numCount = seller.pool.numbers.size();
                            found.add(seller);
                        }
                    }
                }
                return Pages.page(found, request, 20);
            }
        });
        server.route("POST", "product/virtualPoolBuser/app/manager/getMerchantByKeyword", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String keyword = request.param("keyword", "");
                Set<String> words = new LinkedHashSet<String>();
                synchronized (AllotModule.this) {
                    for (Seller seller : sellersOf(request.account)) {
                        if (seller.buserName.contains(keyword)) {
                            words.add(seller.buserName);
                        }
                        if (seller.buserMobile.contains(keyword)) {
                            words.add(seller.buserMobile);
                        }
                    }
                }
                return new ArrayList<String>(words);
            }
        });
        server.route("GET", "product/virtualPoolBuser/queryNumberBindRelation", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String number = request.param("phoneNum", "");
                synchronized (AllotModule.this) {
                    for (Seller seller : sellersOf(request.account)) {
                        if (seller.pool.numbers.contains(number)) {
                            seller.phoneNum = number;
                            return seller;
                        }
                    }
                }
                return null;
            }
        });
        server.route("POST", "product/pnumbertemp/app/manager/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String prefix = request.param("numStart", "");
                String part = request.param("phoneNum", "");
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                synchronized (AllotModule.this) {
                    for (String number : pool(request).numbers) {
                        if (number.startsWith(prefix) && number.contains(part)) {
                            Map<String, Object> item = new LinkedHashMap<String, Object>();
                            item.put("number", number);
                            found.add(item);
                        }
                    }
                }
                return Pages.page(found, request, 20);
            }
        });
        server.route("POST", "product/pnumbertemp/app/manager/fuzzyQueryPhoneNum", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String part = request.param("phoneNum", "");
                List<String> found = new ArrayList<String>();
                synchronized (AllotModule.this) {
                    for (String number : pool(request).numbers) {
                        if (number.contains(part) && found.size() < 20) {
                            found.add(number);
                        }
                    }
                }
                return found;
            }
        });
        server.route("POST", "product/virtualPoolBuser/app/manager/assignInBatch", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return assign(request);
            }
        });
        server.route("POST", "product/virtualPoolBuser/app/assginLog/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                int mode = request.intParam("assignMode", 0);
                String mobile = request.param("receiverMobile", "");
                long start = Pages.time(request.param("assginStartDate"), Long.MIN_VALUE);
                long end = Pages.time(request.param("assginEndDate"), Long.MAX_VALUE);
                List<Record> found = new ArrayList<Record>();
                synchronized (AllotModule.this) {
                    for (int i = records.size() - 1; i >= 0; i--) {
                        Record record = records.get(i);
                        if (record.managerId == request.account.id && (mode == 0 || record.assignMode == mode)
                                && record.receiverMobile.contains(mobile)
                                && record.createDate >= start && record.createDate <= end) {
                            found.add(record);
                        }
                    }
                }
                return Pages.page(found, request, 20);
            }
        });
        server.route("POST", "product/virtualPoolBuser/app/assginLog/detailPage", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String prefix = request.param("beginNum", "");
                String part = request.param("mobile", "");
                List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
                synchronized (AllotModule.this) {
                    for (Map<String, Object> detail : record(request).details) {
                        String number = (String) detail.get("mobile");
                        if (number.startsWith(prefix) && number.contains(part)) {
                            found.add(detail);
                        }
                    }
                }
                return Pages.page(found, request, 20);
            }
        });
    }

    /** At start, in one place: every customer manager gets a pool of numbers and three merchants with pools. */
    private void seed(State state) {
        String[] prefixes = {"133", "153", "173", "177", "180", "189"};
        long createDate = 1764547200000L;
        for (State.Account account : state.accounts.values()) {
            if (account.userRole != 1) {
                continue;
            }
            Pool pool = new Pool("VP" + account.id, account.userName + "的号码池");
            for (int i = 0; i < prefixes.length * 4; i++) {
                pool.numbers.add(prefixes[i % prefixes.length] + String.format("%08d", 10000000 + account.id * 100 + i));
            }
            managerPools.put(account.id, pool);
            account.virtualPoolId = pool.id;

            List<Seller> list = new ArrayList<Seller>();
            String[][] merchants = {{"李老板", "13800000002"}, {"王记通讯", "13900000021"}, {"赵氏便利店", "13900000022"}};
            for (int i = 0; i < merchants.length; i++) {
                State.Account merchantAccount = state.accountByLogin(merchants[i][1]);
                Seller seller = new Seller();
                seller.id = "BP" + account.id + i;
                seller.buserId = merchantAccount != null ? String.valueOf(merchantAccount.id) : "B" + account.id + i;
                seller.buserName = merchants[i][0];
                seller.buserMobile = merchants[i][1];
                seller.createDate = createDate + i * 24L * 3600 * 1000;
                seller.managerId = String.valueOf(account.id);
                seller.pool = new Pool(seller.id, seller.buserName + "号码池");
                seller.poolName = seller.pool.name;
                seller.poolNickName = i == 0 ? "李老板门店号段" : null;
                for (int j = 0; j < 3; j++) {
                    seller.pool.numbers.add("155" + String.format("%08d", 20000000 + account.id * 100 + i * 10 + j));
                }
                list.add(seller);
            }
            sellers.put(account.id, list);
        }
    }

    private List<Seller> sellersOf(State.Account account) {
        List<Seller> list = sellers.get(account.id);
        return list == null ? new ArrayList<Seller>() : list;
    }

    /** The pool a list request names: the manager's own, or one of the manager's sellers'. */
    private Pool pool(Request request) throws BackendServer.ApiException {
        String id = request.param("virtualPoolId", "");
        Pool own = managerPools.get(request.account.id);
        if (own != null && own.id.equals(id)) {
            return own;
        }
        for (Seller seller : sellersOf(request.account)) {
            if (seller.id.equals(id)) {
                return seller.pool;
            }
        }
        throw new BackendServer.ApiException(1, "号码池不存在");
    }

    private Record record(Request request) throws BackendServer.ApiException {
        for (Record record : records) {
            if (record.id.equals(request.param("assignId")) && record.managerId == request.account.id) {
                return record;
            }
        }
        throw new BackendServer.ApiException(1, "分配记录不存在");
    }

    /** Moves each listed number that the sending pool holds; the others fail. */
    private synchronized Map<String, Object> assign(Request request) throws BackendServer.ApiException {
        int mode = request.intParam("assignMode", 0);
        if (mode != 1 && mode != 2) {
            throw new BackendServer.ApiException(1, "分配方式错误");
        }
        Pool own = managerPools.get(request.account.id);
        if (own == null) {
            throw new BackendServer.ApiException(1, "您还没有号码池");
        }
        Seller seller = null;
        for (Seller candidate : sellersOf(request.account)) {
            if (candidate.buserId.equals(request.param("merchantId"))) {
                seller = candidate;
            }
        }
        if (seller == null) {
            throw new BackendServer.ApiException(1, "商家不存在");
        }
        JsonElement list = request.body().get("numList");
        if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0) {
            throw new BackendServer.ApiException(1, "请选择要分配的号码");
        }
        Pool from = mode == 1 ? own : seller.pool;
        Pool to = mode == 1 ? seller.pool : own;
        String managerName = request.account.userName;
        Record record = new Record();
        record.id = String.valueOf(++ids);
        record.assignMode = mode;
        record.receiverName = mode == 1 ? seller.buserName : managerName;
        record.receiverMobile = mode == 1 ? seller.buserMobile : request.account.mobile;
        record.createDate = System.currentTimeMillis();
        record.createBy = managerName;
        record.managerId = request.account.id;
        int success = 0;
        for (JsonElement element : (JsonArray) list) {
            String number = element.getAsString();
            boolean moved = from.numbers.remove(number);
            if (moved) {
                to.numbers.add(number);
                success++;
            }
            Map<String, Object> detail = new LinkedHashMap<String, Object>();
            detail.put("mobile", number);
            detail.put("result", moved ? RESULT_SUCCESS : RESULT_FAIL);
            record.details.add(detail);
        }
        record.assignCount = success;
        records.add(record);

        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("assignMode", mode);
        result.put("senderName", mode == 1 ? managerName : seller.buserName);
        result.put("receiverName", record.receiverName);
        result.put("merchantPoolName", seller.poolNickName != null ? seller.poolNickName : seller.poolName);
        result.put("createByName", managerName);
        result.put("total", record.details.size());
        result.put("success", success);
        result.put("fail", record.details.size() - success);
        return result;
    }
}
