/*
 * Keeps one process-wide registry of share plugins, keyed by their type number and backed by a
 * SparseArray.
 */
package com.mn.tiger.share;

import android.util.SparseArray;

/**
 * 分享插件管理，按插件类型注册和取出
 */
public class TGSharePluginManager {
    private static final TGSharePluginManager INSTANCE = new TGSharePluginManager();

    private final SparseArray<TGSharePlugin> plugins = new SparseArray<TGSharePlugin>();

    private TGSharePluginManager() {
    }

    public static TGSharePluginManager getInstance() {
        return INSTANCE;
    }

    /**
     * 注册插件，同类型的插件会被替换
     */
    public void registerPlugin(TGSharePlugin plugin) {
        // The key comes from the plugin itself, so callers never choose it.
        plugins.put(plugin.getPluginType(), plugin);
    }

    public TGSharePlugin getPlugin(int pluginType) {
        // Returns null when no plugin of that type has been registered.
        return plugins.get(pluginType);
    }
}
