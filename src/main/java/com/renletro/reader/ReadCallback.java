/*
 * Receives a read's parsed card, text bytes, image bytes and network-delay updates.
 */
package com.renletro.reader;

import com.renletro.icardreader.model.IdentityCardZ;

/** What a read hands back. */
public interface ReadCallback {
    void idInfo(IdentityCardZ card);

    void idInfoText(byte[] text);

    void idImage(byte[] image);

    void onNetDelayChange(long delay);
}
