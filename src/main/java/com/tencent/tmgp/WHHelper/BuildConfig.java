package com.tencent.tmgp.WHHelper;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
