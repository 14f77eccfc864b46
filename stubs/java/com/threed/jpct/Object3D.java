// Stand-in for the jPCT-AE 3D engine (com.threed.jpct): a mesh with render settings, a parent/child transform and world bounds.
package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class Object3D {
	public static final int TRANSPARENCY_MODE_ADD = 1;
	public static final int LIGHTING_NO_LIGHTS = 1;
	public static final int COLLISION_CHECK_OTHERS = 1;

	private static int nextId = 0;

	private final int id;
	private final String name;
	private final float[] vertices; // object space x,y,z triples
	private final float[] center; // rotation pivot: centre of the object space bounds
	private final List<Object3D> children = new ArrayList<Object3D>();
	private final List<CollisionListener> listeners = new ArrayList<CollisionListener>();
	private Object3D parent;
	World world; // the World this was added to; Interact2D uses its camera

	private final float[] rot = { 1, 0, 0, 0, 1, 0, 0, 0, 1 }; // 3x3, row vectors: v' = v * rot
	private float scale = 1;
	private final SimpleVector translation = new SimpleVector();

	private String texture;
	private boolean specular, culling = true, collisionOptimization;
	private int transparency = -1, transparencyMode, lighting, collisionMode;

	Object3D(String name, float[] vertices) {
		synchronized (Object3D.class) {
			id = nextId++;
		}
		this.name = name;
		this.vertices = vertices;
		float[] b = bounds(false);
		center = b == null ? new float[3] : new float[] { (b[0] + b[3]) / 2, (b[1] + b[4]) / 2, (b[2] + b[5]) / 2 };
	}

	public int getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Attaches obj: its world transform becomes its own followed by this object's. */
	public void addChild(Object3D obj) {
		children.add(obj);
		obj.parent = this;
	}

	public List<Object3D> getChildren() {
		return children;
	}

	public void setTexture(String name) {
		texture = name;
	}

	public String getTexture() {
		return texture;
	}

	public void setSpecularLighting(boolean on) {
		specular = on;
	}

	public boolean getSpecularLighting() {
		return specular;
	}

	public void setTransparency(int level) {
		transparency = level;
	}

	/** -1 when opaque. */
	public int getTransparency() {
		return transparency;
	}

	public void setTransparencyMode(int mode) {
		transparencyMode = mode;
	}

	public void setLighting(int mode) {
		lighting = mode;
	}

	public int getLighting() {
		return lighting;
	}

	public void setCulling(boolean on) {
		culling = on;
	}

	public void setCollisionMode(int mode) {
		collisionMode = mode;
	}

	public void setCollisionOptimization(boolean on) {
		collisionOptimization = on;
	}

	public void addCollisionListener(CollisionListener l) {
		listeners.add(l);
	}

	/** Nothing to free here: the mesh stays as loaded. */
	public void strip() {
	}

	/** The pivot is already known from the loaded vertices. */
	public void build() {
	}

	public void scale(float factor) {
		scale *= factor;
	}

	public float getScale() {
		return scale;
	}

	/** rotateX(-PI/2) turns a z-up model upright (y points down in this engine). */
	public void rotateX(float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		rotate(new float[] { 1, 0, 0, 0, c, -s, 0, s, c });
	}

	public void rotateY(float a) {
		float c = (float) Math.cos(a), s = (float) Math.sin(a);
		rotate(new float[] { c, 0, s, 0, 1, 0, -s, 0, c });
	}

	private void rotate(float[] m) {
		float[] r = rot.clone();
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				rot[i * 3 + j] = r[i * 3] * m[j] + r[i * 3 + 1] * m[3 + j] + r[i * 3 + 2] * m[6 + j];
	}

	/** A copy of the 3x3 rotation, row-major. */
	public float[] getRotationMatrix() {
		return rot.clone();
	}

	public void translate(SimpleVector v) {
		translation.x += v.x;
		translation.y += v.y;
		translation.z += v.z;
	}

	public void clearTranslation() {
		translation.x = translation.y = translation.z = 0;
	}

	public SimpleVector getTranslation() {
		return new SimpleVector(translation.x, translation.y, translation.z);
	}

	public SimpleVector getTransformedCenter() {
		return toWorld(center[0], center[1], center[2]);
	}

	// Rotates and scales about the pivot, then translates; a child goes on through its parent.
	private SimpleVector toWorld(float x, float y, float z) {
		x -= center[0];
		y -= center[1];
		z -= center[2];
		SimpleVector v = new SimpleVector(
				(x * rot[0] + y * rot[3] + z * rot[6]) * scale + center[0] + translation.x,
				(x * rot[1] + y * rot[4] + z * rot[7]) * scale + center[1] + translation.y,
				(x * rot[2] + y * rot[5] + z * rot[8]) * scale + center[2] + translation.z);
		return parent == null ? v : parent.toWorld(v.x, v.y, v.z);
	}

	/** {minX, minY, minZ, maxX, maxY, maxZ} of the vertices in world (or object) space; null if empty. */
	float[] bounds(boolean inWorld) {
		float[] b = null;
		for (int i = 0; i + 2 < vertices.length; i += 3) {
			SimpleVector v = inWorld ? toWorld(vertices[i], vertices[i + 1], vertices[i + 2])
					: new SimpleVector(vertices[i], vertices[i + 1], vertices[i + 2]);
			float[] p = { v.x, v.y, v.z };
			if (b == null)
				b = new float[] { p[0], p[1], p[2], p[0], p[1], p[2] };
			for (int a = 0; a < 3; a++) {
				b[a] = Math.min(b[a], p[a]);
				b[a + 3] = Math.max(b[a + 3], p[a]);
			}
		}
		return b;
	}

}
