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
        return modules;
    }
}
