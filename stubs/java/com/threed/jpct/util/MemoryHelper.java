// Stand-in for the jPCT-AE 3D engine (com.threed.jpct.util): asks the VM to free memory.
package com.threed.jpct.util;

public final class MemoryHelper {
	private MemoryHelper() {
	}

	public static void compact() {
		System.gc();
	}
}
