package com.dalrolor.jumpingelectron;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
