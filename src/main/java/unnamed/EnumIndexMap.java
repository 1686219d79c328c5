/*
 * Builds a static int table sized to the length of zzecd.zzf.a(), and writes the values 1 to 7 at
 * indices given by zzecd.zzf constants minus one. Unassigned indices stay 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzecd;

public final class EnumIndexMap
{
	public static final int[] ordinalMap;
	static {
		ordinalMap = new int[zzecd.zzf.a().length];
		try
		{
			// Each store sits in its own try, so a NoSuchFieldError for one constant skips only
			// that entry.
			EnumIndexMap.ordinalMap[zzecd.zzf.d - 1] = 1;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.e - 1] = 2;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.c - 1] = 3;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.f - 1] = 4;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.g - 1] = 5;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.a - 1] = 6;
		}
		catch (NoSuchFieldError e) {}
		try {
			EnumIndexMap.ordinalMap[zzecd.zzf.b - 1] = 7;
		}
		catch (NoSuchFieldError e) {}
	}
}
