/*
 * Part of the backend stand-in (see BackendServer): the invite area of the Mine tab — proxies
 * (second-level merchants and direct proxies), open-card channels and their records, broadband
 * channels, and the invite links drawn as QR codes, built from the signed-in user and the
 * channel or activity asked for. Open-card records are the applications OrderModule holds, so
 * a record opens the same detail as in the Orders tab.
 */
package backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InviteModule implements BackendServer.Module {

    /** An open-card channel (company); its records are the orders it introduced. */
    public static class Company {
        String id;
        String companyName;
        String companyCode;
        int pnumberTotal;
    }

    /** A proxy the user brought in: level 2 = second-level merchant, 3 = direct proxy. */
    static class Proxy {
        String merchantId;
        String name;
        String mobile;
        int level;
        long createDate;
    }

    final List<Company> companies = new ArrayList<Company>();
    public final List<Company> broadbandCompanies = new ArrayList<Company>();
    final List<Proxy> proxies = new ArrayList<Proxy>();
    private BackendServer server;

    @Override
    public void register(final BackendServer server) {
        this.server = server;
        seed(System.currentTimeMillis());
        server.route("POST", "marketing/businessRelation/merchantlist", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return proxyPage(request, 2);
            }
        });
        server.route("POST", "marketing/saleRelation/connectPage", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return proxyPage(request, 3);
            }
        });
        server.route("POST", "product/company/selectCompanyOpenCard", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return Pages.page(companyRows(companies, false), request.intParam("page", 1), request.intParam("limit", 10), "companyInfos");
            }
        });
        server.route("POST", "app/company/selectCompanyOpenCard", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return Pages.page(companyRows(companies, true), request.intParam("pageNum", 1), request.intParam("pageSize", 10), "cardInfos");
            }
        });
        server.route("POST", "product/broadbandCompany/app/selectByCurrentBuser", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return companyRows(broadbandCompanies, false);
            }
        });
        server.route("POST", "product/mobilePackage/getPackageByCompanyId", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return packages(request.param("companyId"));
            }
        });
        server.route("POST", "marketing/rebate/commissionLog/selectCompanyComm", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                Company company = companyByCode(companies, request.param("companyCode"));
                // an unknown code is no channel's, so it has no records
                return records(request, company != null ? company.companyName : "", null);
            }
        });
        server.route("POST", "marketing/rebate/commissionLog/selectChildrenMerchantComm", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                Proxy proxy = proxyById(request.param("merchantId"));
                if (proxy == null) {
                    throw new BackendServer.ApiException(1, "代理不存在");
                }
                return records(request, null, proxy.mobile);
            }
        });
        // the invite links (CodeResult: the link under "data")
        server.route("POST", "app/openCardRelation/openCardIntroduce", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return link(request, "h5/openCard", null, null);
            }
        });
        server.route("POST", "admin/businessUser/registerIntroduce", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return link(request, "h5/register", "level", "3");
            }
        });
        server.route("POST", "admin/businessUser/registerIntroduce2", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                if (request.account.userRole != 1) {
                    throw new BackendServer.ApiException(1, "仅经理可邀请普通代理");
                }
                return link(request, "h5/register", "level", "2");
            }
        });
        server.route("POST", "marketing/openCardRelation/companyIntroduce", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                Company company = companyByCode(companies, request.param("companyCode"));
                if (company == null) {
                    throw new BackendServer.ApiException(1, "渠道不存在");
                }
                return link(request, "h5/openCard", "companyCode", company.companyCode);
            }
        });
        server.route("POST", "product/broadbandOrder/app/buser/introduceUrl", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                Company company = companyById(broadbandCompanies, request.param("companyId"));
                if (company == null) {
                    throw new BackendServer.ApiException(1, "宽带渠道不存在");
                }
                return link(request, "h5/broadband", "companyId", company.id);
            }
        });
        server.route("POST", "product/tbAppActivity/app/activity/generateActivityLink", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String activityId = request.param("activityId");
                for (Map<String, Object> activity : server.module(OrderModule.class).activities) {
                    if (activity.get("activityId").equals(activityId)) {
                        if (!Integer.valueOf(1).equals(activity.get("releaseStatus"))) {
                            throw new BackendServer.ApiException(1, "活动已下线");
                        }
                        return link(request, "h5/activity", "activityId", activityId);
                    }
                }
                throw new BackendServer.ApiException(1, "活动不存在");
            }
        });
    }

    /** What the stand-in holds at start, relative to the time it starts. */
    void seed(long now) {
        String[][] open = {{"C1", "星辰科技", "XC001", "500"}, {"C2", "远航通信", "YH002", "300"}, {"C3", "蓝海营业厅", "LH003", "200"}};
        for (String[] row : open) {
            companies.add(company(row));
        }
        String[][] broadband = {{"B1", "城东宽带营业部", "KD001", "0"}, {"B2", "城西宽带营业部", "KD002", "0"}};
        for (String[] row : broadband) {
            broadbandCompanies.add(company(row));
        }
        // 张三 is the person introducer of OrderModule's seeded applications
        String[][] people = {{"M1", "张三", "13800000001", "2"}, {"M2", "李四", "13800000011", "2"},
                {"M3", "王五", "13800000012", "3"}, {"M4", "赵六", "13800000013", "3"}};
        for (int i = 0; i < people.length; i++) {
            Proxy proxy = new Proxy();
            proxy.merchantId = people[i][0];
            proxy.name = people[i][1];
            proxy.mobile = people[i][2];
            proxy.level = Integer.parseInt(people[i][3]);
            proxy.createDate = now - (i + 1) * 10 * OrderModule.DAY;
            proxies.add(proxy);
        }
    }

    private static Company company(String[] row) {
        Company company = new Company();
        company.id = row[0];
        company.companyName = row[1];
        company.companyCode = row[2];
        company.pnumberTotal = Integer.parseInt(row[3]);
        return company;
    }

    private List<OrderModule.CardOrder> ordersOf(String companyName, String introducerMobile) {
        List<OrderModule.CardOrder> rows = new ArrayList<OrderModule.CardOrder>();
        for (OrderModule.CardOrder order : server.module(OrderModule.class).cardOrders) {
            if (companyName != null && !(order.introducerType == 2 && companyName.equals(order.introducerName))) {
                continue;
            }
            if (introducerMobile != null && !(order.introducerType == 1 && introducerMobile.equals(order.introducerMobile))) {
                continue;
            }
            rows.add(order);
        }
        return rows;
    }

    private static int commission(List<OrderModule.CardOrder> orders) {
        int sum = 0;
        for (OrderModule.CardOrder order : orders) {
            sum += order.commission;
        }
        return sum;
    }

    private List<Object> companyRows(List<Company> list, boolean countAsText) {
        List<Object> rows = new ArrayList<Object>();
        for (Company company : list) {
            rows.add(companyRow(company, countAsText));
        }
        return rows;
    }

    private Map<String, Object> companyRow(Company company, boolean countAsText) {
        List<OrderModule.CardOrder> orders = ordersOf(company.companyName, null);
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("id", company.id);
        row.put("companyName", company.companyName);
        row.put("companyCode", company.companyCode);
        row.put("openCardCount", countAsText ? (Object) String.valueOf(orders.size()) : (Object) orders.size());
        row.put("pnumberTotal", company.pnumberTotal);
        row.put("commAmount", new BigDecimal(commission(orders)));
        return row;
    }

    private Object proxyPage(Request request, int level) {
        String mobile = request.param("mobile");
        long[] range = range(request);
        List<Object> rows = new ArrayList<Object>();
        for (Proxy proxy : proxies) {
            if (proxy.level != level || (mobile != null && !mobile.isEmpty() && !proxy.mobile.contains(mobile))
                    || proxy.createDate < range[0] || proxy.createDate > range[1]) {
                continue;
            }
            List<OrderModule.CardOrder> orders = ordersOf(null, proxy.mobile);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put(level == 2 ? "merchantMobile" : "buserMobile", proxy.mobile + " " + proxy.name);
            row.put("merchantId", proxy.merchantId);
            row.put("createDate", proxy.createDate);
            row.put("givenAmount", orders.size());
            row.put("commAmount", new BigDecimal(commission(orders)));
            rows.add(row);
        }
        return Pages.page(rows, request.intParam("page", 1), request.intParam("limit", 10), "proxyInfoList");
    }

    private List<Object> packages(String companyId) {
        Company company = companyById(companies, companyId);
        Map<String, Object> byId = new LinkedHashMap<String, Object>();
        for (OrderModule.CardOrder order : ordersOf(company != null ? company.companyName : null, null)) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("id", order.applyPackageId);
            row.put("cardName", order.applyPackageName);
            byId.put(order.applyPackageId, row);
        }
        return new ArrayList<Object>(byId.values());
    }

    /** The open-card records of a channel or a merchant, newest first, with their commission total. */
    private Object records(Request request, String companyName, String introducerMobile) {
        String packageId = request.param("packageId");
        long[] range = range(request);
        List<OrderModule.CardOrder> matched = new ArrayList<OrderModule.CardOrder>();
        List<Object> rows = new ArrayList<Object>();
        for (OrderModule.CardOrder order : ordersOf(companyName, introducerMobile)) {
            if ((packageId != null && !packageId.equals(order.applyPackageId))
                    || order.createDate < range[0] || order.createDate > range[1]) {
                continue;
            }
            matched.add(order);
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("buserId", order.applyId);
            row.put("buserName", order.applyPhoneNum);
            row.put("cardMobile", order.applyPhoneNum);
            row.put("cardNumber", order.applyPhoneNum);
            row.put("commDate", order.createDate);
            row.put("commAmount", new BigDecimal(order.commission));
            row.put("packageId", order.applyPackageId);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("commAmount", new BigDecimal(commission(matched)));
        data.put("proxyPageInfoList", Pages.page(rows, request.intParam("page", 1), request.intParam("limit", 10), "proxyInfoList"));
        return data;
    }

    /** A link for the signed-in user, with the channel or activity asked for. */
    private String link(Request request, String path, String key, String value) {
        StringBuilder url = new StringBuilder(server.baseUrl()).append(path)
                .append("?introducer=").append(request.account.id)
                .append("&mobile=").append(request.account.mobile);
        if (key != null) {
            url.append('&').append(key).append('=').append(value);
        }
        return url.toString();
    }

    private Proxy proxyById(String merchantId) {
        for (Proxy proxy : proxies) {
            if (proxy.merchantId.equals(merchantId)) {
                return proxy;
            }
        }
        return null;
    }

    private static Company companyByCode(List<Company> list, String code) {
        for (Company company : list) {
            if (company.companyCode.equals(code)) {
                return company;
            }
        }
        return null;
    }

    private static Company companyById(List<Company> list, String id) {
        for (Company company : list) {
            if (company.id.equals(id)) {
                return company;
            }
        }
        return null;
    }

    /** startTime/endTime as millis (both or neither, as the app sends them); open ends otherwise. */
    private static long[] range(Request request) {
        long[] range = {Long.MIN_VALUE, Long.MAX_VALUE};
        String start = request.param("startTime");
        String end = request.param("endTime");
        if (start != null && !start.isEmpty() && end != null && !end.isEmpty()) {
            try {
                range[0] = time(start);
                // a bare day ends at its last millisecond
                range[1] = time(end) + (end.length() <= 10 ? OrderModule.DAY - 1 : 0);
            } catch (ParseException e) {
                // an unreadable bound filters nothing
            }
        }
        return range;
    }

    private static long time(String text) throws ParseException {
        return new SimpleDateFormat(text.length() <= 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(text).getTime();
    }
}
