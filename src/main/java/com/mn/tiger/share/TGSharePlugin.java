/*
 * Holds the fixed type number under which a share plugin is registered and looked up.
 */
package com.mn.tiger.share;

/**
 * 分享插件基类，以插件类型注册到TGSharePluginManager
 */
public abstract class TGSharePlugin {
    private final int pluginType;

    protected TGSharePlugin(int pluginType) {
        this.pluginType = pluginType;
    }

    public int getPluginType() {
        return pluginType;
    }
}
