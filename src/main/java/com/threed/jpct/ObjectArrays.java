package com.threed.jpct;

/**
 * This is a static class used to recycle Object[]. These arrays have to
 * be cleared with ObjectArrays.clear(null) after the call that uses one of
 * these arrays in order to avoid unwanted instance live-time extensions.
 */
class ObjectArrays {
  static Object[] obj1 = new Object[1];
  static Object[] obj2 = new Object[2];
  static Object[] obj3 = new Object[3];
  static Object[] obj4 = new Object[4];
  static Object[] obj5 = new Object[5];
  static Object[] obj6 = new Object[6];
  static Object[] obj7 = new Object[7];
  static Object[] obj8 = new Object[8];
  static Object[] obj9 = new Object[9];
  static Object[] obj10 = new Object[10];
  static Object[] obj11 = new Object[11];
  static Object[] obj12 = new Object[12];
  static Object[] obj13 = new Object[13];
  static Object[] obj14 = new Object[14];
  static Object[] obj15 = new Object[15];
  static Object[] obj16 = new Object[16];
  static Object[] obj17 = new Object[17];
  static Object[] obj18 = new Object[18];
  static Object[] obj19 = new Object[19];
  static Object[] obj20 = new Object[20];

  /**
   * Not in accessAll, so clear() never resets it.
   */
  static int[] int18 = new int[18];
  
  static long lastLogTime = 0L;
  
  /**
   * Lists every pooled array so clear() can reach them all in one loop; an array left out of this
   * list would keep its references after a clear.
   */
  static Object[][] accessAll = new Object[][]{obj1, obj2, obj3,
    obj4, obj5, obj6, obj7, obj8, obj9, obj10, obj11,
    obj12, obj13, obj14, obj15, obj16, obj17, obj18,
    obj19, obj20};

	/**
	 * Clears the references in the arrays that reference toClear, or all
	 * references if toClear == null.
	 * 
	 * @param toClear all array elements referencing this will be set to null
	 */
	static void clear(Object toClear) {
		for (Object[] buffer : accessAll) {
			for (int i = 0; i < buffer.length; i++) {
				// A null argument wipes every slot, so clear(null) cannot be used to remove only
				// null entries.
				if ((toClear == null) || (buffer[i] == toClear)) {
					buffer[i] = null;
				}
			}
		}
		// Throttles the message to at most one per 200 ms, since clear() may run after every call
		// that borrows an array; e.g. cleared at 1000 ms, a second clear at 1150 ms logs nothing.
		if (System.currentTimeMillis() - lastLogTime >= 200L) {
		  Logger.log("Static references cleared...");
		  lastLogTime = System.currentTimeMillis();
		}
	}
}
