/*
 * Part of the backend stand-in (see BackendServer): real-name card applications (ApplyCardService).
 * Each signed-in user has a list of applications from customers; one still waiting for its ID card
 * (dataStatus 4) gets the card's fields and photo through uploadData, which moves it to
 * "uploaded, waiting for review" (dataStatus 1) with the way it was read.
 */
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApplyModule implements BackendServer.Module {

    static final int STATUS_UPLOADED = 1;
    static final int STATUS_PASSED = 2;
    static final int STATUS_AUTH_FAILED = 3;
    static final int STATUS_WAITING = 4;
    static final int WAY_NONE = 2;

    /** One application; the field names are the JSON keys of ApplyCardInfo. */
    public static class Application {
        public String id;
        public String name;
        public String mobile;
        public String createDate;
        public int way = WAY_NONE;
        public int dataStatus;
        public int volidStatus;
        /** What uploadData stored: the card's text fields, and the photo. */
        public transient Map<String, String> card = new LinkedHashMap<String, String>();
        public transient byte[] photo;
    }

    private final Map<Long, List<Application>> applications = new LinkedHashMap<Long, List<Application>>();
    private int ids = 8000;

    @Override
    public void register(BackendServer server) {
        server.route("POST", "product/buserIdentityApply/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String status = request.param("dataStatus", "");
                String name = request.param("name", "");
                List<Application> found = new ArrayList<Application>();
                for (Application a : applicationsOf(request.account)) {
                    if ((status.isEmpty() || status.equals(String.valueOf(a.dataStatus))) && a.name.contains(name)) {
                        found.add(a);
                    }
                }
                return Pages.page(found, request, 10);
            }
        });
        server.route("POST", "product/buserIdentityApply/detail", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return find(request.account, request.param("id"));
            }
        });
        server.route("POST", "product/buserIdentityApply/uploadData", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                Application a = find(request.account, request.param("id"));
                if (a.volidStatus != 0) {
                    throw new BackendServer.ApiException(1, "申请已过期");
                }
                if (a.dataStatus == STATUS_PASSED) {
                    throw new BackendServer.ApiException(1, "申请已审核通过");
                }
                if (request.param("identityCardNum", "").isEmpty() || request.param("identityCardName", "").isEmpty()) {
                    throw new BackendServer.ApiException(1, "身份信息不完整");
                }
                String[] fields = {"identityCardName", "sex", "nation", "identityCardNum", "organization",
                        "identityCardEndDate", "identityCardPublicDate", "birth", "address"};
                synchronized (ApplyModule.this) {
                    for (String field : fields) {
                        a.card.put(field, request.param(field, ""));
                    }
                    a.photo = request.files.isEmpty() ? null : request.files.values().iterator().next().get(0);
                    a.way = request.intParam("way", 0);
                    a.dataStatus = STATUS_UPLOADED;
                }
                return null;
            }
        });
    }

    Application find(State.Account account, String id) throws BackendServer.ApiException {
        for (Application a : applicationsOf(account)) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new BackendServer.ApiException(1, "申请不存在");
    }

    /** The user's applications, seeded on first use: 12 customers in every state, newest first. */
    public synchronized List<Application> applicationsOf(State.Account account) {
        List<Application> list = applications.get(account.id);
        if (list == null) {
            list = new ArrayList<Application>();
            String[] names = {"张伟", "王芳", "李娜", "刘洋", "陈静", "杨磊", "赵敏", "黄强", "周杰", "吴霞", "徐明", "孙丽"};
            int[] statuses = {STATUS_WAITING, STATUS_PASSED, STATUS_WAITING, STATUS_AUTH_FAILED, STATUS_UPLOADED,
                    STATUS_WAITING, STATUS_PASSED, STATUS_WAITING, STATUS_WAITING, STATUS_PASSED, STATUS_WAITING, STATUS_UPLOADED};
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            for (int i = 0; i < names.length; i++) {
                Application a = new Application();
                a.id = String.valueOf(++ids);
                a.name = names[i];
                a.mobile = "186" + String.format("%08d", account.id * 100 + i);
                a.createDate = format.format(new Date(now - i * 86400000L));
                a.dataStatus = statuses[i];
                a.way = statuses[i] == STATUS_WAITING ? WAY_NONE : i % 2;
                // applications older than a week expire unless already passed
                a.volidStatus = i > 7 && statuses[i] != STATUS_PASSED ? 1 : 0;
                list.add(a);
            }
            applications.put(account.id, list);
        }
        return list;
    }
}
