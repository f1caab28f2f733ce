/*
 * Part of the backend stand-in (see BackendServer): stores and the store code table (StoreService),
 * the province/city tree (AddInfoService, ZoneService), channel types per city and the
 * supplementary information of customer managers (AddInfoService, AptitudeService), the manager
 * roles (ProfileService role page) and the merchants related to a user (SellerService).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoreModule implements BackendServer.Module {

    /** A store; the field names are the JSON keys the app reads. ownerMobile is the claiming user. */
    static class Store {
        String id;
        String storeName;
        String address;
        String mobilephone;
        String typeIndex;
        String typeIndexName;
        String province;
        String city;
        String zone;
        double latitude;
        double longitude;
        String status = "0";
        transient String ownerMobile;
    }

    static class Code {
        String categoryId;
        String categoryCode;
        String categoryDesc;
        transient String codeType;

        Code(String codeType, String id, String code, String desc) {
            this.codeType = codeType;
            this.categoryId = id;
            this.categoryCode = code;
            this.categoryDesc = desc;
        }
    }

    static class Area {
        String value;
        String label;
        String parentId;
        List<Area> children = new ArrayList<Area>();

        Area(String value, String label, String parentId) {
            this.value = value;
            this.label = label;
            this.parentId = parentId;
        }
    }

    static class ChannelType {
        String id;
        String typeName;
        String cityCode;
        String cityName;

        ChannelType(String id, String typeName, Area city) {
            this.id = id;
            this.typeName = typeName;
            this.cityCode = city.value;
            this.cityName = city.label;
        }
    }

    static class Role {
        String id;
        String roleName;
        String functionDesc;
        String qualificationDesc;
        String additionDesc;
        boolean appliable;

        Role(String id, String roleName, String functionDesc, String qualificationDesc, String additionDesc) {
            this.id = id;
            this.roleName = roleName;
            this.functionDesc = functionDesc;
            this.qualificationDesc = qualificationDesc;
            this.additionDesc = additionDesc;
        }
    }

    static class Seller {
        String sellerMobile;
        long relatedDate;
        transient String relatedMobile;

        Seller(String relatedMobile, String sellerMobile, long relatedDate) {
            this.relatedMobile = relatedMobile;
            this.sellerMobile = sellerMobile;
            this.relatedDate = relatedDate;
        }
    }

    /** One row of the supplementary information form (the app's BaseItemData keys). */
    static class Row {
        String rowType = "input";
        String rowName;
        String rowDesc;
        String rowHint;
        String rowInputType;
        int rowLength;
        boolean notNull;
        String rowValue;

        Row(String rowName, String rowDesc, String rowHint, String rowInputType, int rowLength, boolean notNull) {
            this.rowName = rowName;
            this.rowDesc = rowDesc;
            this.rowHint = rowHint;
            this.rowInputType = rowInputType;
            this.rowLength = rowLength;
            this.notNull = notNull;
        }
    }

    private final List<Store> stores = new ArrayList<Store>();
    private final List<Code> codes = new ArrayList<Code>();
    private final List<Area> provinces = new ArrayList<Area>();
    private final List<ChannelType> channelTypes = new ArrayList<ChannelType>();
    private final List<Role> roles = new ArrayList<Role>();
    private final List<Seller> sellers = new ArrayList<Seller>();
    private final List<Row> additionRows = new ArrayList<Row>();
    /** Supplementary information submitted per account id: row name → value, plus cityCode and companyType. */
    private final Map<Long, Map<String, String>> additions = new LinkedHashMap<Long, Map<String, String>>();
    private int storeIds = 100;

    @Override
    public void register(BackendServer server) {
        seed();
        server.route("POST", "admin/store/connectPage", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String mobile = request.param("mobile", request.account.mobile);
                List<Store> mine = new ArrayList<Store>();
                synchronized (StoreModule.this) {
                    for (Store store : stores) {
                        if (mobile.equals(store.ownerMobile)) {
                            mine.add(store);
                        }
                    }
                }
                return storePage(mine, request);
            }
        });
        server.route("POST", "admin/store/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String name = request.param("name", "");
                String city = cityPrefix(request.param("city", ""));
                List<Store> found = new ArrayList<Store>();
                synchronized (StoreModule.this) {
                    for (Store store : stores) {
                        if (store.storeName.contains(name) && cityPrefix(store.city).startsWith(city)) {
                            found.add(store);
                        }
                    }
                }
                return storePage(found, request);
            }
        });
        server.route("POST", "admin/store/connect", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                synchronized (StoreModule.this) {
                    Store store = store(request.param("id"));
                    if (store.ownerMobile != null) {
                        throw new BackendServer.ApiException(1, "该门店已被认领");
                    }
                    store.ownerMobile = request.account.mobile;
                    store.status = "1";
                    return null;
                }
            }
        });
        server.route("POST", "admin/store/insert", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                synchronized (StoreModule.this) {
                    Store store = new Store();
                    store.id = String.valueOf(++storeIds);
                    store.ownerMobile = request.account.mobile;
                    store.status = "1";
                    edit(store, request);
                    stores.add(store);
                    return store;
                }
            }
        });
        server.route("POST", "admin/store/update", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                synchronized (StoreModule.this) {
                    Store store = store(request.param("id"));
                    if (!request.account.mobile.equals(store.ownerMobile)) {
                        throw new BackendServer.ApiException(1, "只能修改自己的门店");
                    }
                    edit(store, request);
                    return null;
                }
            }
        });
        // After the named store paths: {id} matches any single segment.
        server.route("POST", "admin/store/{id}", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                synchronized (StoreModule.this) {
                    return store(request.param("id"));
                }
            }
        });
        server.route("POST", "admin/codeTable/getByCodeType", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                List<Code> found = new ArrayList<Code>();
                for (Code code : codes) {
                    if (code.codeType.equals(request.param("codeType"))) {
                        found.add(code);
                    }
                }
                return found;
            }
        });
        BackendServer.Endpoint areas = new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return provinces;
            }
        };
        server.route("GET", "admin/area/findProvinceAndCity", areas);
        server.route("POST", "admin/area/findProvinceAndCity", areas);
        server.route("POST", "admin/companyType/getByCityCode", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return channelTypesOf(request.param("cityCode", ""));
            }
        });
        server.route("POST", "admin/managerCheck/app/getAdditionList", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return additionTemplate(request.account);
            }
        });
        server.route("POST", "admin/managerCheck/app/submitAdditionInfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) throws BackendServer.ApiException {
                return submitAddition(request);
            }
        });
        server.route("POST", "admin/managerCheck/app/checkAdditionInfo", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                String result;
                if (request.account.approveStatus == 0 || request.account.approveStatus == 25) {
                    result = "toQualification";
                } else if (request.account.approveStatus != 40) {
                    result = "waitAudit";
                } else if (!additions.containsKey(request.account.id)) {
                    result = "toAddtion";
                } else {
                    result = "success";
                }
                JsonObject fields = new JsonObject();
                fields.addProperty("result", result);
                fields.addProperty("data", result);
                return new BackendServer.Envelope(fields);
            }
        });
        server.route("POST", "admin/managerCheck/app/role/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                return rolePage(request);
            }
        });
        server.route("POST", "app/businessRelation/merchantlist", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                List<Seller> related = new ArrayList<Seller>();
                for (Seller seller : sellers) {
                    if (seller.relatedMobile.equals(request.account.mobile)) {
                        related.add(seller);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("sellerInfoList", related);
                return data;
            }
        });
    }

    /** What the stand-in holds at start, in one place. */
    private void seed() {
        codes.add(new Code("category", "1", "101", "餐饮美食"));
        codes.add(new Code("category", "2", "102", "便利超市"));
        codes.add(new Code("category", "3", "103", "手机通讯"));
        codes.add(new Code("category", "4", "104", "生活服务"));
        codes.add(new Code("bank", "11", "ICBC", "中国工商银行"));
        codes.add(new Code("bank", "12", "CCB", "中国建设银行"));
        codes.add(new Code("bank", "13", "CMB", "招商银行"));

        Area shanghai = province("8310000", "上海市", "8310100", "上海市");
        Area zhejiang = province("8330000", "浙江省", "8330100", "杭州市", "8330200", "宁波市");
        province("8440000", "广东省", "8440100", "广州市", "8440300", "深圳市");
        Area hangzhou = zhejiang.children.get(0);
        Area shanghaiCity = shanghai.children.get(0);
        channelTypes.add(new ChannelType("1", "手机卖场", shanghaiCity));
        channelTypes.add(new ChannelType("2", "社区便利店", shanghaiCity));
        channelTypes.add(new ChannelType("3", "营业厅代理", hangzhou));

        store("上海南京路旗舰店", "上海市黄浦区南京东路100号", "021-63210001", codes.get(2), shanghaiCity, "8310101", 31.2353, 121.4846, "13800000002");
        store("上海徐家汇便利店", "上海市徐汇区漕溪北路8号", "13800000012", codes.get(1), shanghaiCity, "8310104", 31.1955, 121.4376, "13800000002");
        store("杭州西湖小吃店", "杭州市西湖区北山街1号", "0571-87960001", codes.get(0), hangzhou, "8330106", 30.2590, 120.1488, null);
        store("杭州滨江通讯店", "杭州市滨江区江南大道3号", "0571-86690002", codes.get(2), hangzhou, "8330108", 30.2084, 120.2107, null);

        roles.add(new Role("1", "客户经理", "发展商家、分配号码，获得开卡佣金", "完成实名认证", "无"));
        roles.add(new Role("2", "渠道经理", "管理下级客户经理与渠道，获得团队佣金", "客户经理满3个月，开卡量达到500张", "需提供渠道门店信息"));
        roles.add(new Role("3", "合作商", "区域独家合作，获得区域全部佣金分成", "具备营业执照及区域经营场所", "需提供营业执照与场地照片"));

        long day = 24L * 3600 * 1000;
        sellers.add(new Seller("13800000001", "13800000002", 1764547200000L));
        sellers.add(new Seller("13800000001", "13900000021", 1764547200000L + 3 * day));

        additionRows.add(new Row("channelName", "渠道名称", "请输入渠道名称", null, 30, true));
        additionRows.add(new Row("contactName", "联系人", "请输入联系人姓名", null, 10, true));
        additionRows.add(new Row("contactMobile", "联系电话", "请输入联系电话", "number", 11, true));
        additionRows.add(new Row("channelAddress", "渠道地址", null, null, 50, false));
    }

    private Area province(String value, String label, String... cities) {
        Area province = new Area(value, label, "0");
        for (int i = 0; i + 1 < cities.length; i += 2) {
            province.children.add(new Area(cities[i], cities[i + 1], value));
        }
        provinces.add(province);
        return province;
    }

    private void store(String name, String address, String phone, Code category, Area city, String zone,
                       double latitude, double longitude, String ownerMobile) {
        Store store = new Store();
        store.id = String.valueOf(++storeIds);
        store.storeName = name;
        store.address = address;
        store.mobilephone = phone;
        store.typeIndex = category.categoryCode;
        store.typeIndexName = category.categoryDesc;
        store.province = city.parentId;
        store.city = city.value;
        store.zone = zone;
        store.latitude = latitude;
        store.longitude = longitude;
        store.ownerMobile = ownerMobile;
        store.status = ownerMobile == null ? "0" : "1";
        stores.add(store);
    }

    private Store store(String id) throws BackendServer.ApiException {
        for (Store store : stores) {
            if (store.id.equals(id)) {
                return store;
            }
        }
        throw new BackendServer.ApiException(1, "门店不存在");
    }

    /** Applies an edit or create body: name, category code, zone or province+city, address, coordinates, phone. */
    private void edit(Store store, Request request) throws BackendServer.ApiException {
        String name = request.param("name");
        String mobile = request.param("mobile");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.ApiException(1, "门店名称不能为空");
        }
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new BackendServer.ApiException(1, "联系电话不能为空");
        }
        Code category = null;
        for (Code code : codes) {
            if ("category".equals(code.codeType) && code.categoryCode.equals(request.param("category"))) {
                category = code;
            }
        }
        if (category == null) {
            throw new BackendServer.ApiException(1, "门店类别不存在");
        }
        store.storeName = name;
        store.mobilephone = mobile;
        store.typeIndex = category.categoryCode;
        store.typeIndexName = category.categoryDesc;
        store.address = request.param("address", store.address);
        store.latitude = Double.parseDouble(request.param("latitude", String.valueOf(store.latitude)));
        store.longitude = Double.parseDouble(request.param("longitude", String.valueOf(store.longitude)));
        String zone = request.param("zone");
        if (zone != null) {
            store.zone = zone;
            Area city = cityOf(zone);
            if (city != null) {
                store.city = city.value;
                store.province = city.parentId;
            }
        } else {
            store.province = request.param("province", store.province);
            store.city = request.param("city", store.city);
        }
    }

    /** A region code without the leading "8" the app adds, cut to the city part (4 digits) when longer. */
    static String cityPrefix(String code) {
        String plain = code.startsWith("8") ? code.substring(1) : code;
        return plain.length() > 4 ? plain.substring(0, 4) : plain;
    }

    private Area cityOf(String code) {
        if (code.isEmpty()) {
            return null;
        }
        for (Area province : provinces) {
            for (Area city : province.children) {
                if (cityPrefix(city.value).equals(cityPrefix(code))) {
                    return city;
                }
            }
        }
        return null;
    }

    private List<ChannelType> channelTypesOf(String cityCode) {
        List<ChannelType> found = new ArrayList<ChannelType>();
        Area city = cityOf(cityCode);
        for (ChannelType type : channelTypes) {
            if (city != null && type.cityCode.equals(city.value)) {
                found.add(type);
            }
        }
        return found;
    }

    private static Map<String, Object> storePage(List<Store> all, Request request) {
        return Pages.page(all, request.intParam("page", 1), request.intParam("limit", 10), "storeInfos");
    }

    /** The form rows with what the account submitted last, the tips, and the channel type it chose. */
    private synchronized Map<String, Object> additionTemplate(State.Account account) {
        Map<String, String> saved = additions.get(account.id);
        List<Row> rows = new ArrayList<Row>();
        for (Row template : additionRows) {
            Row row = new Row(template.rowName, template.rowDesc, template.rowHint, template.rowInputType, template.rowLength, template.notNull);
            row.rowValue = saved == null ? null : saved.get(row.rowName);
            rows.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", rows);
        data.put("tips", "补充信息提交后，可为所在区域的渠道生成开卡邀请码");
        ChannelType chosen = null;
        if (saved != null) {
            for (ChannelType type : channelTypes) {
                if (type.id.equals(saved.get("companyType"))) {
                    chosen = type;
                }
            }
        }
        data.put("companyType", chosen);
        return data;
    }

    private synchronized Object submitAddition(Request request) throws BackendServer.ApiException {
        Map<String, String> values = new LinkedHashMap<String, String>();
        for (Row row : additionRows) {
            String value = request.param(row.rowName);
            if (row.notNull && (value == null || value.trim().isEmpty())) {
                throw new BackendServer.ApiException(1, "请填写" + row.rowDesc);
            }
            values.put(row.rowName, value);
        }
        String cityCode = request.param("cityCode");
        String companyType = request.param("companyType");
        if (companyType != null) {
            boolean known = false;
            for (ChannelType type : channelTypesOf(cityCode == null ? "" : cityCode)) {
                known |= type.id.equals(companyType);
            }
            if (!known) {
                throw new BackendServer.ApiException(1, "所选区域没有该渠道类型");
            }
        }
        values.put("cityCode", cityCode);
        values.put("companyType", companyType);
        additions.put(request.account.id, values);
        return null;
    }

    /** Row 0 is the account's current role; the others can be applied for when above it. */
    private Map<String, Object> rolePage(Request request) {
        String current = request.account.managerRoleId == null ? "1" : request.account.managerRoleId;
        List<Role> ordered = new ArrayList<Role>();
        for (Role role : roles) {
            Role copy = new Role(role.id, role.roleName, role.functionDesc, role.qualificationDesc, role.additionDesc);
            copy.appliable = role.id.compareTo(current) > 0;
            if (role.id.equals(current)) {
                ordered.add(0, copy);
            } else {
                ordered.add(copy);
            }
        }
        return Pages.page(ordered, request.intParam("page", 1), request.intParam("limit", 10), "managerInfos");
    }
}
