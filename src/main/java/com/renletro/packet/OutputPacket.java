package com.renletro.packet;

import java.io.File;
import java.util.Map;

/** Result of an SDK operation with the files it wrote, by name. */
public class OutputPacket {
    public final PacketStatus status;
    /**
     * This is the caller's map itself, so later changes to it show here.
     */
    public final Map<String, File> files;

    public OutputPacket(PacketStatus status, Map<String, File> files) {
        this.status = status;
        this.files = files;
    }
}
