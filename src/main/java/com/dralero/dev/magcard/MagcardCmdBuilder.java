package com.dralero.dev.magcard;

/** Swipe commands: tracks 2 and 3 unencrypted (default), or all three tracks unencrypted. */
public class MagcardCmdBuilder {
    /**
     * Each call returns a new command, so a caller may change its copy without affecting others.
     */
    public static MagCardCmd buildDefaultCmd() {
        MagCardCmd cmd = new MagCardCmd();
        cmd.setMode(MagCardCmd.MODE_NONE_ENCRYPT_SECOND_AND_THIRD);
        return cmd;
    }

    public static MagCardCmd buildThreeTrackDataCmd() {
        MagCardCmd cmd = new MagCardCmd();
        cmd.setMode(MagCardCmd.MODE_NONE_ENCRYPT_ALL);
        return cmd;
    }
}
