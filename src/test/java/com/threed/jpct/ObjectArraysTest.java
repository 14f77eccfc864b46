/*
 * Checks the static pools ObjectArrays.obj3 and obj20. Clearing an object empties only the slots
 * that hold it, in either pool. Clearing null then empties the slot that still held another
 * object.
 */
package com.threed.jpct;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The engine's pooled arrays. */
public class ObjectArraysTest {

	@Test
	public void clearOfAnObjectLetsGoOfItOnlyAndClearOfNullOfAll() {
		Object kept = new Object(), dropped = new Object();
		ObjectArrays.obj3[0] = dropped;
		ObjectArrays.obj3[1] = kept;
		ObjectArrays.obj20[19] = dropped;
		ObjectArrays.clear(dropped);
		assertNull(ObjectArrays.obj3[0]);
		assertNull(ObjectArrays.obj20[19]);
		assertSame(kept, ObjectArrays.obj3[1]);
		ObjectArrays.clear(null);
		assertNull(ObjectArrays.obj3[1]);
	}
}
