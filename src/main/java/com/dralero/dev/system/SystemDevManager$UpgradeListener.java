package com.dralero.dev.system;

/** Told the progress and the result code of a firmware upgrade. */
public interface SystemDevManager$UpgradeListener {
    void onProgress(int percent);

    void onResult(int code);
}
