/*
 * Part of the backend stand-in (see BackendServer): every area's endpoints, one Module each.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

final class Modules {

    private Modules() {
    }

    static List<BackendServer.Module> all() {
        List<BackendServer.Module> modules = new ArrayList<BackendServer.Module>();
        // one line per area: modules.add(new XxxModule());
        modules.add(new AuthModule());
        modules.add(new MineModule());
        modules.add(new StoreModule());
        modules.add(new AllotModule());
        modules.add(new OrderModule());
        modules.add(new MessageModule());
        modules.add(new HomeModule());
        modules.add(new ApplyModule());
        modules.add(new InviteModule());
        return modules;
    }
}
