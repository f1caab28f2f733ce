/*
 * Getters only, so a dialog stays as the server sent it. The buttons list stays null when the
 * payload has no such field.
 */
package com.evvorix.mikamanager.message.data;

import java.util.List;

/**
 * 服务端弹框：标题、内容和按钮
 */
public class PopData {
    private String title;
    private String message;
    private List<ButtonInfo> buttons;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<ButtonInfo> getButtons() {
        return buttons;
    }
}
