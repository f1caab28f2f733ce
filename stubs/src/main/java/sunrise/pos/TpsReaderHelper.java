package sunrise.pos;

import android.content.Context;

import com.telpo.tps550.api.TelpoException;

/**
 * Stands in for the Telpo reader helper that powers and selects the terminal's card slot before a
 * read. This device is no Telpo terminal: prepare fails.
 */
public class TpsReaderHelper {
    public TpsReaderHelper(Context context) {
    }

    public void prepare(int slot, int mode) throws TelpoException {
        throw new TelpoException("Telpo card slot not present");
    }
}
