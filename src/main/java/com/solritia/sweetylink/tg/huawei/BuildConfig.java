package com.solritia.sweetylink.tg.huawei;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
