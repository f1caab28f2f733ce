package com.renletro.device;

import com.renletro.api.Scanner;

/** Stands in for the WangPOS SDK's scanner capability; this device has no scanner. */
public class ScannerImpl implements Scanner {
}
