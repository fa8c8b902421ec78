package com.global.stylecollage;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
