/*
 * Holds one permission name string as a constant for other code.
 */
package com.obratix.android.uo.bd;

public final class Manifest {
	public static final class permission {
        public static final String C2D_MESSAGE = "com.bilibili.fts.cn.baidu.permission.C2D_MESSAGE";
    }
}
