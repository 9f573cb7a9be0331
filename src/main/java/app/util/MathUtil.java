/*
 * Static helpers for plane geometry, argument and state checks, and MD5 hex digests, plus one
 * shared instance that supplies DFS neighbors for Kotlin reflection descriptors. The check methods
 * throw unchecked exceptions, turning an optional message into a string first, and the corner
 * helper builds on distance.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class MathUtil implements DFS.Neighbors {
	public static final float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
	
	public static final void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}
	
	public static final void checkArgument(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(errorMessage));
		}
	}
	
	/**
	 * Returns the index unchanged so it can be used inline; the valid range is 0 to size-1, so a
	 * size of 0 always throws.
	 */
	public static final int checkElementIndex(int index, int size) {
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException();
		}
		return index;
	}
	
	public static final void checkState(boolean expression) {
		if (!expression) {
			throw new IllegalStateException();
		}
	}
	
	public static final void checkState(boolean expression, Object errorMessage) {
		if (!expression) {
			throw new IllegalStateException(String.valueOf(errorMessage));
		}
	}
	
	public static final float lerp(float a, float b, float t) {
		// t=0 gives a and t=1 gives b, so lerp(10, 20, 0.25) = 0.25*20 + 0.75*10 = 12.5; a t
		// outside 0..1 extrapolates.
		return t * b + (1.0f - t) * a;
	}
	
	/**
	 * Returns the distance from (x, y) to the farthest corner of the box from (0,0) to (right,
	 * bottom); for example, point (1,1) in a 4x3 box gives corner (4,3) at sqrt(9+4) ≈ 3.61.
	 */
	public static final float maxCornerDistance(float x, float y, float right, float bottom) {
		float distance1 = distance(x, y, 0.0f, 0.0f);
		float distance2 = distance(x, y, right, 0.0f);
		float distance3 = distance(x, y, right, bottom);
		float distance4 = distance(x, y, 0.0f, bottom);
		// The comparisons are strict, so a tie falls through to a later corner with the same value
		// and the maximum is still returned.
		if (distance1 > distance2 && distance1 > distance3 && distance1 > distance4) {
			return distance1;
		}
		if (distance2 > distance3 && distance2 > distance4) {
			return distance2;
		}
		return distance3 > distance4 ? distance3 : distance4;
	}
	
	@Override
	public final Iterable getNeighbors(Object node) {
		// A callable's neighbors are the descriptors its original declaration overrides, so a DFS
		// walks up the override chain.
		return ((CallableMemberDescriptor) node).getOriginal().getOverriddenDescriptors();
	}
	
	public static final String md5(String s) {
		StringBuilder buffer;
		try {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across platforms.
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
			buffer = new StringBuilder();
			for (byte b : digest) {
				// Masking with 255 maps the signed byte to 0..255, and single hex digits get a
				// leading zero so every byte yields two characters; for example, 10 becomes 0a.
				int v = b & 255;
				String hex = Integer.toHexString(v);
				if (hex.length() == 1) {
					buffer.append("0" + hex);
				} else {
					buffer.append(hex);
				}
			}
			return buffer.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required MessageDigest algorithm on standard Java platforms, so this
			// unchecked wrap is not expected to fire.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Shared instance for callers that need MathUtil as a DFS.Neighbors object.
	 */
	public static final MathUtil instance = new MathUtil();
}
