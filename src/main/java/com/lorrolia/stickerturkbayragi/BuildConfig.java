package com.lorrolia.stickerturkbayragi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
