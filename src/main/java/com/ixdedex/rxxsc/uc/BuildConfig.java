package com.ixdedex.rxxsc.uc;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
