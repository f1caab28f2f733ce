/*
 * Part of the backend stand-in (see BackendServer): the home tab (HomeService), collecting a
 * payment by QR (PayService), the qualification forms and their submission (AptitudeService) and
 * the file upload they use.
 */
package backend;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeModule implements BackendServer.Module {

    /** approveStatus once a qualification is submitted: under review. */
    public static final int STATUS_REVIEWING = 30;

    /** One row of a qualification form (the app's BaseItemData keys). */
    static class Row {
        String rowType;
        String rowName;
        String rowDesc;
        String rowHint;
        String rowInputType;
        int rowLength;
        boolean notNull;

        Row(String rowType, String rowName, String rowDesc, String rowHint, String rowInputType, int rowLength, boolean notNull) {
            this.rowType = rowType;
            this.rowName = rowName;
            this.rowDesc = rowDesc;
            this.rowHint = rowHint;
            this.rowInputType = rowInputType;
            this.rowLength = rowLength;
            this.notNull = notNull;
        }
    }

    /** A payment collected by scanning a customer's QR code. */
    public static class Order {
        public String orderNum;
        public String randomKey;
        public String storeId;
        public BigDecimal payAmount;
        public long accountId;
    }

    private BackendServer server;
    /** Seller form rows for every category, and the extra rows of some categories. */
    private final List<Row> sellerRows = new ArrayList<Row>();
    private final Map<String, List<Row>> categoryRows = new LinkedHashMap<String, List<Row>>();
    /** Manager form rows for every role, and the extra rows of some roles. */
    private final List<Row> managerRows = new ArrayList<Row>();
    private final Map<String, List<Row>> roleRows = new LinkedHashMap<String, List<Row>>();
    /** The form each account last asked for; its submission is checked against it. */
    private final Map<Long, List<Row>> askedForms = new LinkedHashMap<Long, List<Row>>();
    /** What each account submitted: row name → value. */
    public final Map<Long, Map<String, String>> qualifications = new LinkedHashMap<Long, Map<String, String>>();
    /** Paths of the files uploaded so far. */
    public final Set<String> uploads = new HashSet<String>();
    public final List<Order> orders = new ArrayList<Order>();
    private int sequence;

    @Override
    public void register(final BackendServer server) {
        this.server = server;
        seed();
        server.route("POST", "bi/app/client/homeInfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("userInfo", AuthModule.userInfo(request.account));
                data.put("costAnalysis", server.module(OrderModule.class).analysis(System.currentTimeMillis()));
                return data;
            }
        });
        server.route("POST", "order/qrCodeOrder/buildOrder", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return buildOrder(request);
            }
        });
        server.route("POST", "admin/merchantCheck/getDynamicBackInfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String category = request.param("category");
                if (!categoryRows.containsKey(category)) {
                    throw new BackendServer.ApiException(1, "经营类目不存在");
                }
                return askForm(request, sellerRows, categoryRows.get(category));
            }
        });
        server.route("POST", "admin/managerCheck/app/getManagerList", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                String role = request.param("managerRoleId");
                if (!roleRows.containsKey(role)) {
                    throw new BackendServer.ApiException(1, "申请类型不存在");
                }
                return askForm(request, managerRows, roleRows.get(role));
            }
        });
        server.route("POST", "admin/merchantCheck/submitDynamicBackInfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return submit(request, false);
            }
        });
        server.route("POST", "admin/managerCheck/app/submitinfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return submit(request, true);
            }
        });
        server.route("POST", "other/file/upload", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                List<byte[]> files = request.files.get("file");
                byte[] file = files == null ? null : files.get(0);
                if (file == null || file.length == 0) {
                    throw new BackendServer.ApiException(1, "请选择要上传的文件");
                }
                synchronized (HomeModule.this) {
                    String path = "upload/" + request.param("type", "other") + "/" + (++sequence) + ".png";
                    uploads.add(path);
                    return path;
                }
            }
        });
    }

    /** What the stand-in holds at start, in one place: the qualification forms. */
    private void seed() {
        sellerRows.add(new Row("input", "legalName", "法人姓名", "请输入法人姓名", null, 10, true));
        sellerRows.add(new Row("input", "legalIdCard", "身份证号", "请输入法人身份证号", null, 18, true));
        sellerRows.add(new Row("select", "bankCode", "开户银行", "请选择开户银行", null, 0, true));
        sellerRows.add(new Row("input", "bankNumber", "银行卡号", "请输入银行卡号", "number", 19, true));
        sellerRows.add(new Row("file", "licensePic", "营业执照", null, null, 0, true));
        sellerRows.add(new Row("date", "licenseDate", "执照有效期", null, null, 0, false));
        categoryRows.put("101", rows(new Row("input", "foodLicense", "食品经营许可证号", "请输入食品经营许可证号", null, 20, true)));
        categoryRows.put("102", rows());
        categoryRows.put("103", rows(new Row("input", "agentNo", "代理商编号", "请输入代理商编号", null, 12, false)));
        categoryRows.put("104", rows());

        managerRows.add(new Row("input", "realName", "真实姓名", "请输入真实姓名", null, 10, true));
        managerRows.add(new Row("input", "idCardNo", "身份证号", "请输入身份证号", null, 18, true));
        managerRows.add(new Row("file", "idcardPathFront", "身份证正面", null, null, 0, true));
        managerRows.add(new Row("file", "idcardPathBack", "身份证反面", null, null, 0, true));
        roleRows.put("1", rows());
        roleRows.put("2", rows(new Row("input", "channelName", "渠道名称", "请输入渠道名称", null, 30, true)));
        roleRows.put("3", rows(new Row("file", "licensePic", "营业执照", null, null, 0, true)));
    }

    private static List<Row> rows(Row... rows) {
        List<Row> list = new ArrayList<Row>();
        for (Row row : rows) {
            list.add(row);
        }
        return list;
    }

    private synchronized List<Row> askForm(Request request, List<Row> common, List<Row> extra)
            throws BackendServer.ApiException {
        if (request.param("city") == null) {
            throw new BackendServer.ApiException(1, "请选择所在城市");
        }
        List<Row> form = new ArrayList<Row>(common);
        form.addAll(extra);
        askedForms.put(request.account.id, form);
        return form;
    }

    /** Checks the values against the form the account asked for, keeps them and puts the account under review. */
    private synchronized Object submit(Request request, boolean manager) throws BackendServer.ApiException {
        State.Account account = request.account;
        if ((account.userRole == 1) != manager) {
            throw new BackendServer.ApiException(1, "账号类型不符");
        }
        List<Row> form = askedForms.get(account.id);
        if (form == null) {
            if (!manager) {
                throw new BackendServer.ApiException(1, "请先选择所在城市和经营类目");
            }
            // ManagerCommitAptitudeActivity asks for no form and sends both sides of the ID card only
            form = new ArrayList<Row>();
            for (Row row : managerRows) {
                if ("file".equals(row.rowType)) {
                    form.add(row);
                }
            }
        }
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Row row : form) {
            String value = request.param(row.rowName);
            if (row.notNull && (value == null || value.trim().isEmpty())) {
                throw new BackendServer.ApiException(1, "请填写" + row.rowDesc);
            }
            if ("file".equals(row.rowType) && value != null && !uploads.contains(value)) {
                throw new BackendServer.ApiException(1, "请上传" + row.rowDesc);
            }
            values.put(row.rowName, value);
        }
        values.put("managerRoleId", request.param("managerRoleId"));
        values.put("city", request.param("city"));
        qualifications.put(account.id, values);
        account.approveStatus = STATUS_REVIEWING;
        if (manager && request.param("managerRoleId") != null) {
            account.managerRoleId = request.param("managerRoleId");
        }
        return null;
    }

    private Object buildOrder(Request request) throws BackendServer.ApiException {
        String randomKey = request.param("randomKey");
        if (randomKey == null || randomKey.trim().isEmpty()) {
            throw new BackendServer.ApiException(1, "无效的收款码");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(request.param("payAmount", "").trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException(1, "收款金额不正确");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new BackendServer.ApiException(1, "收款金额不正确");
        }
        OrderModule trades = server.module(OrderModule.class);
        synchronized (trades) {
            for (Order order : orders) {
                if (order.randomKey.equals(randomKey)) {
                    throw new BackendServer.ApiException(1, "该收款码已使用");
                }
            }
            Order order = new Order();
            order.orderNum = "QR" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", orders.size() + 1);
            order.randomKey = randomKey;
            order.storeId = request.param("storeId");
            order.payAmount = amount;
            order.accountId = request.account.id;
            orders.add(order);

            OrderModule.Trade trade = new OrderModule.Trade();
            trade.customer = randomKey;
            trade.amount = amount;
            trade.time = System.currentTimeMillis();
            trades.trades.add(trade);
            return order.orderNum;
        }
    }
}
