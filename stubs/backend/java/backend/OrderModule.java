/*
 * Part of the backend stand-in (see BackendServer): the orders of the Orders tab (open-card
 * applications, invite-new and broadband orders, OrderService), the invite activities, the
 * open-card detail, and the operating analysis (OperateService) computed from the orders and
 * the collection trades it holds.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderModule implements BackendServer.Module {

    static final long MINUTE = 60L * 1000L;
    static final long HOUR = 60L * MINUTE;
    static final long DAY = 24L * HOUR;
    static final int INVITE_SUCCESS = 20303;

    /** An open-card application: activeStatus 1 not activated, 2 activated. */
    static class CardOrder {
        String applyId;
        String applyPhoneNum;
        String applyPackageId;
        String applyPackageName;
        String introducerName;
        String introducerMobile;
        int introducerType;    // 1 person, 2 company
        int activeStatus;
        long createDate;
        Long activeDate;
        int commission;
    }

    /** An invite-new or broadband order, status 20300..20304. */
    static class InviteOrder {
        String activityId;
        String activityName;
        String newMobile;
        long createDate;
        int status;
    }

    /** A payment collected by QR. */
    static class Trade {
        String customer;
        BigDecimal amount;
        long time;
    }

    final List<CardOrder> cardOrders = new ArrayList<CardOrder>();
    final List<InviteOrder> inviteOrders = new ArrayList<InviteOrder>();
    final List<InviteOrder> broadbandOrders = new ArrayList<InviteOrder>();
    final List<Map<String, Object>> activities = new ArrayList<Map<String, Object>>();
    final List<Trade> trades = new ArrayList<Trade>();

    @Override
    public void register(BackendServer server) {
        seed(System.currentTimeMillis());
        server.route("POST", "product/applycard/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return cardOrderPage(request);
            }
        });
        server.route("POST", "product/applycard/detail", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return cardOrderDetail(request.param("applyId"), request.param("applyPhoneNum"));
            }
        });
        server.route("POST", "product/tbAppActivity/app/order/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return invitePage(inviteOrders, request);
            }
        });
        server.route("POST", "product/broadbandOrder/app/buser/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return invitePage(broadbandOrders, request);
            }
        });
        server.route("POST", "product/tbAppActivity/app/activity/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return Pages.page(activities, request, 10);
            }
        });
        server.route("POST", "bi/app/operation/analysis", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return analysis(System.currentTimeMillis());
            }
        });
    }

    /** What the stand-in holds at start, relative to the time it starts. */
    void seed(long now) {
        String[][] packages = {{"p1", "畅享58元套餐"}, {"p2", "大王卡19元套餐"}};
        String[][] introducers = {{"张三", "13800000001", "1"}, {"", "", "1"}, {"星辰科技", "13800000002", "2"}};
        for (int i = 0; i < 23; i++) {
            CardOrder order = new CardOrder();
            order.applyId = "AC" + (20001 + i);
            order.applyPhoneNum = "1560000" + String.format("%04d", i + 1);
            order.applyPackageId = packages[i % 2][0];
            order.applyPackageName = packages[i % 2][1];
            order.introducerName = introducers[i % 3][0];
            order.introducerMobile = introducers[i % 3][1];
            order.introducerType = Integer.parseInt(introducers[i % 3][2]);
            order.createDate = i < 3 ? now - (i + 1) * MINUTE : now - i * 2 * DAY;
            order.activeStatus = i % 3 == 0 ? 1 : 2;
            order.activeDate = order.activeStatus == 2 ? order.createDate + HOUR : null;
            order.commission = order.activeStatus == 2 ? 20 : 0;
            cardOrders.add(order);
        }
        String[][] acts = {{"A1", "邀新有礼"}, {"A2", "新春邀请赛"}, {"A3", "老带新"}};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < acts.length; i++) {
            Map<String, Object> act = new LinkedHashMap<String, Object>();
            act.put("activityId", acts[i][0]);
            act.put("activityName", acts[i][1]);
            act.put("activityBeginDate", format.format(now - 60 * DAY));
            act.put("activityEndDate", format.format(now + (i == 2 ? -DAY : 60 * DAY)));
            act.put("releaseStatus", i == 2 ? 2 : 1);
            activities.add(act);
        }
        for (int i = 0; i < 14; i++) {
            InviteOrder order = new InviteOrder();
            order.activityId = acts[i % 2][0];
            order.activityName = acts[i % 2][1];
            order.newMobile = "1770000" + String.format("%04d", i + 1);
            order.createDate = now - i * DAY;
            order.status = 20300 + i % 5;
            inviteOrders.add(order);
        }
        for (int i = 0; i < 4; i++) {
            InviteOrder order = new InviteOrder();
            order.activityName = "宽带100M包年";
            order.newMobile = "1890000" + String.format("%04d", i + 1);
            order.createDate = now - (i + 1) * 3 * DAY;
            order.status = 20300 + i;
            broadbandOrders.add(order);
        }
        String[] amounts = {"35.50", "12.00", "88.80", "20.00", "46.20", "15.00", "66.60", "9.90"};
        for (int i = 0; i < 24; i++) {
            Trade trade = new Trade();
            trade.customer = "c" + (i % 7);
            trade.amount = new BigDecimal(amounts[i % amounts.length]);
            trade.time = i < 4 ? now - (i + 1) * MINUTE : now - (i - 3) * 2 * DAY;
            trades.add(trade);
        }
    }

    private Object cardOrderPage(Request request) throws BackendServer.ApiException {
        long[] range = range(request);
        String status = request.param("activeStatus", "");
        String keyword = request.param("keyword", "");
        List<Object> rows = new ArrayList<Object>();
        int actived = 0;
        for (CardOrder order : cardOrders) {
            if (!status.isEmpty() && !status.equals(String.valueOf(order.activeStatus))) {
                continue;
            }
            if (!keyword.isEmpty() && !order.applyPhoneNum.contains(keyword) && !order.introducerName.contains(keyword)) {
                continue;
            }
            if (range != null && (order.createDate < range[0] || order.createDate > range[1])) {
                continue;
            }
            if (order.activeStatus == 2) {
                actived++;
            }
            rows.add(cardRow(order));
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("total", rows.size());
        data.put("actived", actived);
        data.put("unactive", rows.size() - actived);
        data.put("pageData", Pages.page(rows, request, 10));
        return data;
    }

    private Map<String, Object> cardRow(CardOrder order) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("applyId", order.applyId);
        row.put("applyPhoneNum", order.applyPhoneNum);
        row.put("applyPackage", order.applyPackageName);
        row.put("applyPackageId", order.applyPackageId);
        row.put("introducerName", order.introducerName);
        row.put("introducerMobile", order.introducerMobile);
        row.put("introducerType", order.introducerType);
        row.put("activeStatus", order.activeStatus);
        row.put("createDate", order.createDate);
        row.put("activeDate", order.activeDate);
        return row;
    }

    private Object cardOrderDetail(String applyId, String phone) throws BackendServer.ApiException {
        for (CardOrder order : cardOrders) {
            if ((applyId != null && applyId.equals(order.applyId)) || (applyId == null && phone != null && phone.equals(order.applyPhoneNum))) {
                Map<String, Object> row = cardRow(order);
                row.put("applyPackageName", order.applyPackageName);
                return row;
            }
        }
        throw new BackendServer.ApiException(1, "订单不存在");
    }

    private Object invitePage(List<InviteOrder> orders, Request request) throws BackendServer.ApiException {
        long[] range = range(request);
        String status = request.param("status", "");
        String activityId = request.param("activityId", "");
        String keyword = request.param("keyword", "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Object> rows = new ArrayList<Object>();
        int success = 0;
        for (InviteOrder order : orders) {
            if ((!status.isEmpty() && !status.equals(String.valueOf(order.status)))
                    || (!activityId.isEmpty() && !activityId.equals(order.activityId))
                    || (!keyword.isEmpty() && !order.newMobile.contains(keyword))
                    || (range != null && (order.createDate < range[0] || order.createDate > range[1]))) {
                continue;
            }
            if (order.status == INVITE_SUCCESS) {
                success++;
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("activityName", order.activityName);
            row.put("newMobile", order.newMobile);
            row.put("createDate", format.format(order.createDate));
            row.put("status", order.status);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("total", rows.size());
        data.put("successTotal", success);
        data.put("pageData", Pages.page(rows, request, 10));
        return data;
    }

    /** startDate/endDate ("yyyy-MM-dd HH:mm:ss") as millis, or null when not sent as a pair. */
    private static long[] range(Request request) throws BackendServer.ApiException {
        String start = request.param("startDate", "");
        String end = request.param("endDate", "");
        if (start.isEmpty() || end.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return new long[]{format.parse(start).getTime(), format.parse(end).getTime()};
        } catch (ParseException e) {
            throw new BackendServer.ApiException(1, "时间格式错误");
        }
    }

    Object analysis(long now) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("daily", period(dayStart, now + 1, dayStart - DAY));
        data.put("weekly", period(now + 1 - 7 * DAY, now + 1, now + 1 - 14 * DAY));
        data.put("monthly", period(now + 1 - 30 * DAY, now + 1, now + 1 - 60 * DAY));
        return data;
    }

    /** Figures of [from, to), compared with [previous, from). */
    private Map<String, Object> period(long from, long to, long previous) {
        int[] cur = cardCounts(from, to);
        int[] prev = cardCounts(previous, from);
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("cardCount", cur[0]);
        info.put("cardNumRate", rate(cur[0], prev[0]));
        info.put("personCardCount", cur[1]);
        info.put("personCardNumRate", rate(cur[1], prev[1]));
        info.put("companyCardCount", cur[2]);
        info.put("companyCardNumRate", rate(cur[2], prev[2]));
        info.put("cardCommission", cur[3]);
        info.put("commissionNums", cur[4]);

        BigDecimal amount = BigDecimal.ZERO;
        int count = 0;
        Set<String> seenBefore = new HashSet<String>();
        Set<String> newCustomers = new HashSet<String>();
        Set<String> oldCustomers = new HashSet<String>();
        Set<String> prevNew = new HashSet<String>();
        Set<String> prevOld = new HashSet<String>();
        Set<String> seenBeforePrev = new HashSet<String>();
        BigDecimal totalAmount = BigDecimal.ZERO;
        int totalCount = 0;
        for (Trade trade : trades) {
            if (trade.time < previous) {
                seenBeforePrev.add(trade.customer);
            }
            if (trade.time < from) {
                seenBefore.add(trade.customer);
            }
        }
        for (Trade trade : trades) {
            if (trade.time >= to) {
                continue;
            }
            totalAmount = totalAmount.add(trade.amount);
            totalCount++;
            if (trade.time >= from) {
                amount = amount.add(trade.amount);
                count++;
                (seenBefore.contains(trade.customer) ? oldCustomers : newCustomers).add(trade.customer);
            } else if (trade.time >= previous) {
                (seenBeforePrev.contains(trade.customer) ? prevOld : prevNew).add(trade.customer);
            }
        }
        info.put("amount", amount.setScale(2));
        info.put("consumption", count);
        info.put("perConsumption", count == 0 ? BigDecimal.ZERO.setScale(2) : amount.divide(new BigDecimal(count), 2, RoundingMode.HALF_UP));
        info.put("newConsumers", newCustomers.size());
        info.put("oldConsumers", oldCustomers.size());
        info.put("newGrowthRates", growth(newCustomers.size(), prevNew.size()));
        info.put("oldGrowthRates", growth(oldCustomers.size(), prevOld.size()));
        info.put("totalAmount", totalAmount.setScale(2));
        info.put("totalConsumption", totalCount);
        info.put("perTotalConsumption", totalCount == 0 ? BigDecimal.ZERO.setScale(2) : totalAmount.divide(new BigDecimal(totalCount), 2, RoundingMode.HALF_UP));
        return info;
    }

    /** New cards, person cards, company cards, commission and commission count in [from, to). */
    private int[] cardCounts(long from, long to) {
        int[] counts = new int[5];
        for (CardOrder order : cardOrders) {
            if (order.createDate >= from && order.createDate < to) {
                counts[0]++;
                counts[order.introducerType == 2 ? 2 : 1]++;
                counts[3] += order.commission;
                counts[4] += order.commission > 0 ? 1 : 0;
            }
        }
        return counts;
    }

    /** Whole-number percent change; 0 without a previous figure. */
    private static int rate(int current, int previous) {
        return previous == 0 ? 0 : (current - previous) * 100 / previous;
    }

    /** Fractional change with two decimals; 0.00 without a previous figure. */
    private static BigDecimal growth(int current, int previous) {
        return previous == 0 ? BigDecimal.ZERO.setScale(2)
                : new BigDecimal(current - previous).divide(new BigDecimal(previous), 2, RoundingMode.HALF_UP);
    }
}
