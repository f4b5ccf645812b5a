package com.obvofen.paywiseuser;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
