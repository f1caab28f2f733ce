/*
 * Part of the backend stand-in (see BackendServer): the paging and the date filters the modules'
 * list endpoints share.
 */
package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pages {

    private Pages() {
    }

    /** One page of the rows under listKey, with total, size, current and pages as the app's page classes read them. */
    static Map<String, Object> page(List<?> all, int page, int limit, String listKey) {
        int size = Math.max(1, limit);
        int current = Math.max(1, page);
        int from = Math.min((current - 1) * size, all.size());
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put(listKey, new ArrayList<Object>(all.subList(from, Math.min(from + size, all.size()))));
        data.put("total", all.size());
        data.put("size", size);
        data.put("current", current);
        data.put("pages", (all.size() + size - 1) / size);
        return data;
    }

    /** The page the request asks for ("page" and "limit"), rows under "records". */
    static Map<String, Object> page(List<?> all, Request request, int defaultLimit) {
        return page(all, request.intParam("page", 1), request.intParam("limit", defaultLimit), "records");
    }

    /** A "yyyy-MM-dd HH:mm:ss" filter bound as epoch ms; absent or empty gives the fallback. */
    static long time(String text, long fallback) throws BackendServer.ApiException {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim()).getTime();
        } catch (ParseException e) {
            throw new BackendServer.ApiException(1, "日期格式错误");
        }
    }
}
