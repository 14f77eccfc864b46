// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): reads the named meshes of a 3DS file into Object3Ds.
package com.threed.jpct;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class Loader {
	private Loader() {
	}

	/** Nothing is cached between loads here, so there is nothing to clear. */
	public static void clearCache() {
	}

	/** One Object3D per named object that holds a tri-mesh, in file order, vertices times scale. */
	public static Object3D[] load3DS(InputStream in, float scale) {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0;)
				all.write(buf, 0, n);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		ByteBuffer b = ByteBuffer.wrap(all.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
		List<Object3D> out = new ArrayList<Object3D>();
		chunks(b, 0, b.limit(), scale, out);
		return out.toArray(new Object3D[0]);
	}

	// Walks chunks (id: ushort, length incl. 6-byte header: uint) from pos to end.
	private static void chunks(ByteBuffer b, int pos, int end, float scale, List<Object3D> out) {
		while (pos + 6 <= end) {
			int id = b.getShort(pos) & 0xffff, len = b.getInt(pos + 2);
			if (len < 6)
				break;
			if (id == 0x4D4D || id == 0x3D3D) { // main, editor
				chunks(b, pos + 6, pos + len, scale, out);
			} else if (id == 0x4000) { // named object: name, NUL, sub-chunks
				StringBuilder name = new StringBuilder();
				int p = pos + 6;
				while (b.get(p) != 0)
					name.append((char) (b.get(p++) & 0xff));
				float[] v = vertices(b, p + 1, pos + len);
				if (v != null) {
					for (int i = 0; i < v.length; i++)
						v[i] *= scale;
					out.add(new Object3D(name.toString(), v));
				}
			}
			pos += len;
		}
	}

	// The vertex list of the tri-mesh (0x4100) among these chunks, or null if there is no tri-mesh.
	private static float[] vertices(ByteBuffer b, int pos, int end) {
		while (pos + 6 <= end) {
			int id = b.getShort(pos) & 0xffff, len = b.getInt(pos + 2);
			if (len < 6)
				break;
			if (id == 0x4100) {
				float[] v = vertices(b, pos + 6, pos + len);
				return v == null ? new float[0] : v;
			}
			if (id == 0x4110) { // ushort count, then count x,y,z floats
				float[] v = new float[(b.getShort(pos + 6) & 0xffff) * 3];
				for (int i = 0; i < v.length; i++)
					v[i] = b.getFloat(pos + 8 + 4 * i);
				return v;
			}
			pos += len;
		}
		return null;
	}
}
