package com.renletro.device;

import com.renletro.api.Attachment;

/** Stands in for the WangPOS SDK's "Attachment" capability; this device offers none of its functions. */
public class AttachmentImpl implements Attachment {
}
