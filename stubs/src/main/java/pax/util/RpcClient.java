package pax.util;

import com.pax.api.RpcException;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Stands in for the PAX API's RPC client to the terminal's OS service: one shared client whose
 * lock serialises native calls, and the set of API objects registered with it.
 */
public class RpcClient {
    private static RpcClient instance;
    private static final Map<Object, Boolean> registered = Collections.synchronizedMap(new IdentityHashMap<Object, Boolean>());
    public final Object lock = new Object();

    public static synchronized RpcClient getInstance() throws RpcException {
        if (instance == null)
            instance = new RpcClient();
        return instance;
    }

    public static void setRegistered(Object api, boolean on) {
        if (on)
            registered.put(api, Boolean.TRUE);
        else
            registered.remove(api);
    }

    @Override
    public void finalize() {
        synchronized (RpcClient.class) {
            if (instance == this && registered.isEmpty())
                instance = null;
        }
    }
}
