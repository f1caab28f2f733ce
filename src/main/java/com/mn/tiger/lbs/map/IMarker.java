/*
 * Declares what a map marker exposes: a title and snippet, showing and hiding its info window,
 * dragging, anchor and screen-pixel placement, an attached caller object, a period value, and
 * removal and teardown, with all behaviour left to implementations.
 */
package com.mn.tiger.lbs.map;

public interface IMarker {
    /**
     * 销毁资源
     */
    void destroy();

    @Override
    boolean equals(Object obj);

    String getId();

    /**
     * 返回存放的对象
     */
    Object getObject();

    int getPeriod();

    String getSnippet();

    String getTitle();

    void hideInfoWindow();

    boolean isDraggable();

    boolean isInfoWindowShown();


    /**
     * 删除点
     */
    void remove();

    /**
     * 设置该点中心
     */
    void setAnchor(float anchorU, float anchorV);

    void setDraggable(boolean draggable);

    /**
     * 存放自己的对象
     */
    void setObject(Object object);

    void setPeriod(int period);

    /**
     * 通过屏幕像素坐标设置位置
     */
    void setPositionByPixels(int x, int y);

    void setSnippet(String snippet);

    void setTitle(String title);

    void showInfoWindow();
}
