/*
 * Sharpens an ARGB pixel array by unsharp masking against a blurred copy that the caller supplies.
 * The two arrays must line up index for index, and blurred must be at least as long as source.
 */
package com.advancepixel.effect;

/**
 * Pixel effects on ARGB arrays.
 */
public class File
{
	/**
	 * Unsharp mask: each colour channel of source is pushed away from the same channel of its
	 * blurred copy by the difference between them, clamped to 0..255; alpha is kept from source.
	 * On a flat area source and blurred are equal, so nothing changes.
	 */
	public static int[] applySharpness(int[] blurred, int[] source)
	{
		int[] result = new int[source.length];
		for (int i = 0; i < source.length; i++)
		{
			int s = source[i];
			int b = blurred[i];
			int red = sharpen((s >> 16) & 0xff, (b >> 16) & 0xff);
			int green = sharpen((s >> 8) & 0xff, (b >> 8) & 0xff);
			int blue = sharpen(s & 0xff, b & 0xff);
			// The top byte of the source pixel keeps its alpha, and the three clamped channels are
			// packed back below it.
			result[i] = (s & 0xff000000) | (red << 16) | (green << 8) | blue;
		}
		return result;
	}

	private static int sharpen(int source, int blurred)
	{
		// For example, source 200 and blurred 180 give 220, while source 250 and blurred 200 give
		// 300, which is clamped to 255.
		int value = source + (source - blurred);
		return value < 0 ? 0 : (value > 255 ? 255 : value);
	}
}
