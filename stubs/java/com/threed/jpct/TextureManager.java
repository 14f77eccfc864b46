// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): the process-wide registry of textures by name.
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class TextureManager {
	private static final TextureManager INSTANCE = new TextureManager();

	private final Map<String, Texture> textures = new HashMap<String, Texture>();

	private TextureManager() {
	}

	public static TextureManager getInstance() {
		return INSTANCE;
	}

	public synchronized void addTexture(String name, Texture tex) {
		textures.put(name, tex);
	}

	public synchronized void removeTexture(String name) {
		textures.remove(name);
	}

	public synchronized void replaceTexture(String name, Texture tex) {
		textures.put(name, tex);
	}

	/** Drops every texture and clears the engine's pooled arrays. */
	public synchronized void flush() {
		textures.clear();
		ObjectArrays.clear(null);
	}
}
