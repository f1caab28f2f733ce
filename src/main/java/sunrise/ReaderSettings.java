package sunrise;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ReaderManagerService;
import com.renletro.reader.RetryPolicy;

/**
 * What the SR readers share: the session settings for the app key, and the reader options the
 * app stores in its default preferences ("otg_set", "repeat_set", "repeat_num").
 */
public class ReaderSettings {
    public static ManagerInfo managerInfo(Context context, String key, int connectMethod) {
        ManagerInfo info = ReaderManagerService.iniManager(context).getManagerInfo();
        info.accessPassword(key).setConnectMethod(connectMethod);
        return info;
    }

    public static boolean otg(Context context) {
        return prefs(context).getBoolean("otg_set", false);
    }

    /** With "repeat_set" on, a read is tried up to "repeat_num" times. */
    public static RetryPolicy retryPolicy(Context context) {
        SharedPreferences p = prefs(context);
        final boolean repeat = p.getBoolean("repeat_set", false);
        int n = 1;
        try {
            n = Integer.parseInt(p.getString("repeat_num", "1"));
        } catch (NumberFormatException ignored) {
        }
        final int times = n;
        return new RetryPolicy() {
            @Override
            public boolean tryAgain(int attempt) {
                return repeat && attempt <= times;
            }
        };
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
