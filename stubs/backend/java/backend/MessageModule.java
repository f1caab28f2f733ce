/*
 * Part of the backend stand-in (see BackendServer): the messages of the Messages tab
 * (MessageService) and the unread count with the server pop-up (HomeService.countUnRead).
 * Reading the "all" list marks every message read for that account.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageModule implements BackendServer.Module {

    static final int CATEGORY_SYSTEM = 1;
    static final int CATEGORY_ACTIVE = 2;
    /** msgType of a message that is also shown as a pop-up while unread. */
    static final int MSG_TYPE_POPUP = 1;

    static class Message {
        String id;
        long createDate;
        String content;
        String redirectStr;
        int msgType;
        int category;
    }

    /** Newest first. */
    final List<Message> messages = new ArrayList<Message>();
    /** Ids of the messages each account has read. */
    final Map<Long, Set<String>> read = new LinkedHashMap<Long, Set<String>>();

    @Override
    public void register(BackendServer server) {
        seed(System.currentTimeMillis());
        server.route("POST", "other/message/page", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                int category = request.intParam("category", 0);
                List<Object> rows = new ArrayList<Object>();
                synchronized (read) {
                    for (Message message : messages) {
                        if (category == 0 || category == message.category) {
                            rows.add(message);
                            if (category == 0) {
                                readBy(request.account).add(message.id);
                            }
                        }
                    }
                }
                return Pages.page(rows, request.intParam("page", 1), request.intParam("limit", 10), "msgList");
            }
        });
        server.route("POST", "other/message/countUnRead", new BackendServer.Endpoint() {
            @Override
            public Object handle(Request request) {
                int unread = 0;
                Message popup = null;
                synchronized (read) {
                    for (Message message : messages) {
                        if (!readBy(request.account).contains(message.id)) {
                            unread++;
                            if (popup == null && message.msgType == MSG_TYPE_POPUP) {
                                popup = message;
                            }
                        }
                    }
                }
                JsonObject fields = new JsonObject();
                fields.addProperty("data", unread);
                if (popup != null) {
                    fields.add("popup", new Gson().toJsonTree(popup(popup)));
                }
                return new BackendServer.Envelope(fields);
            }
        });
    }

    /** What the stand-in holds at start. */
    void seed(long now) {
        String[][] rows = {
                {"1", "1", "您的资质审核已通过，请补充资料", "android://activity/addinfoactivity"},
                {"2", "0", "新春开卡活动开始啦，您有新的开卡申请待处理", "android://activity/applylistactivity?pageIndex=1"},
                {"1", "0", "您有一笔佣金已到账", "android://activity/miwalletactivity"},
                {"1", "0", "米币兑换规则更新", "android://activity/micoinactivity"},
                {"2", "0", "老带新活动已结束", ""},
                {"1", "0", "系统将于今晚维护", ""},
        };
        for (int i = 0; i < 13; i++) {
            String[] row = rows[i % rows.length];
            Message message = new Message();
            message.id = "M" + (100 + i);
            message.category = Integer.parseInt(row[0]);
            message.msgType = i == 0 ? MSG_TYPE_POPUP : 0;
            message.content = row[2];
            message.redirectStr = row[3];
            message.createDate = now - i * OrderModule.HOUR;
            messages.add(message);
        }
    }

    private Set<String> readBy(State.Account account) {
        Set<String> ids = read.get(account.id);
        if (ids == null) {
            ids = new HashSet<String>();
            read.put(account.id, ids);
        }
        return ids;
    }

    private static Map<String, Object> popup(Message message) {
        Map<String, Object> button = new LinkedHashMap<String, Object>();
        button.put("text", "去看看");
        button.put("action", "redirect");
        button.put("redirectStr", message.redirectStr);
        List<Object> buttons = new ArrayList<Object>();
        buttons.add(button);
        Map<String, Object> popup = new LinkedHashMap<String, Object>();
        popup.put("title", "系统消息");
        popup.put("message", message.content);
        popup.put("buttons", buttons);
        return popup;
    }
}
