// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): the engine's log, printed to standard output.
package com.threed.jpct;

public final class Logger {
	private Logger() {
	}

	public static void log(String msg) {
		System.out.println("[jPCT] " + msg);
	}
}
