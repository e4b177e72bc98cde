/*
 * Reports free and total bytes of external storage. Below API level 14 it runs StatFs on the
 * primary external storage directory. From level 14 on, it calls StorageManager's getVolumePaths
 * by reflection and sums the StatFs figures of every returned path. If any step throws, it falls
 * back to the primary directory. hasEnoughSdSpace compares a request plus a reserve against the
 * free total.
 */
package com.tech.supercontacts.utils.Glog.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.tech.supercontacts.utils.Glog.GLog;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 存储空间工具类
 */
public class DiskUtil {
	private static final String TAG = "DiskUtil";

	/**
	 * <p>
	 * 方法说明：判断SdCard是否有足够存储空间
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @param fileSize
	 *            所需大小(B)
	 * @param reservedSize
	 *            预留大小(B)
	 * @return boolean 是否有足够存储空间
	 */
	public static boolean hasEnoughSdSpace(Context context, long fileSize,
			long reservedSize) {
		long availableSpace = getSdAvailableSpace(context);
		// Strictly less than, so a request that exactly fills the space is refused; 100 + 20
		// against 120 available gives false.
		return (fileSize + reservedSize < availableSpace);
	}

	/**
	 * <p>
	 * 方法说明：获取剩余存储空间，SDK 14及以上累加所有存储卷的可用空间
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @return long 可用空间大小，单位：B
	 */
	public static long getSdAvailableSpace(Context context) {
		long avaiSize = 0;
		if (Build.VERSION.SDK_INT < 14) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			// getAvailableBlocks and getBlockSize return int; both are stored as long first, so
			// their product cannot overflow int.
			long availCount = sf.getAvailableBlocks();
			long blocSize = sf.getBlockSize();
			avaiSize = availCount * blocSize;
		} else {
			try {
				StorageManager sm = (StorageManager) context
						.getSystemService(Context.STORAGE_SERVICE);
				@SuppressWarnings("unchecked")
				Class<StorageManager> smClass = (Class<StorageManager>) sm
						.getClass();
				// getDeclaredMethod searches only the runtime class itself, so this works only if
				// that concrete class declares getVolumePaths.
				Method getVolumePaths = smClass
						.getDeclaredMethod("getVolumePaths");
				String[] volumePaths = (String[]) getVolumePaths.invoke(sm);
				// Volumes are summed, so the result is a device-wide total rather than that of one
				// volume.
				for (int i = 0; i < volumePaths.length; i++) {
					String loopPath = volumePaths[i];
					StatFs sf = new StatFs(loopPath);
					long loopBlocSize = sf.getBlockSize();
					long loopAvaiBlocks = sf.getAvailableBlocks();
					if (GLog.isColorLevel()) {
						GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "loopPath is:"
								+ loopPath + ",loopBlockSize is:"
								+ loopBlocSize + ",loopAvaiBlocks is:"
								+ loopAvaiBlocks);
					}
					avaiSize += loopBlocSize * loopAvaiBlocks;
				}
			} catch (Exception e) {
				if (GLog.isColorLevel()) {
					GLog.log(TAG, GLog.COLOR_LOG_LEVEL,
							"get volume path list fail", e);
				}
				// Replaces, rather than adds to, anything the loop summed before the exception.
				File sdcardDir = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(sdcardDir.getPath());
				long availCount = sf.getAvailableBlocks();
				long blocSize = sf.getBlockSize();
				avaiSize = availCount * blocSize;
			}
		}

		if (GLog.isColorLevel()) {
			GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "avaiSize is:" + avaiSize);
		}
		return avaiSize;

	}

	/**
	 * <p>
	 * 方法说明：获取总存储空间，SDK 14及以上累加所有存储卷的总空间
	 * </p>
	 * 
	 * @param context
	 *            上下文
	 * @return long 存储总空间大小，单位：B
	 */
	public static long getSdTotalSpace(Context context) {
		long totalSize = 0;
		// Follows getSdAvailableSpace step for step, counting all blocks instead of free ones.
		if (Build.VERSION.SDK_INT < 14) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf = new StatFs(sdcardDir.getPath());
			long blockCount = sf.getBlockCount();
			long blocSize = sf.getBlockSize();
			totalSize = blockCount * blocSize;
		} else {
			try {
				StorageManager sm = (StorageManager) context
						.getSystemService(Context.STORAGE_SERVICE);
				@SuppressWarnings("unchecked")
				Class<StorageManager> smClass = (Class<StorageManager>) sm
						.getClass();
				Method getVolumePaths = smClass
						.getDeclaredMethod("getVolumePaths");
				String[] volumePaths = (String[]) getVolumePaths.invoke(sm);
				for (int i = 0; i < volumePaths.length; i++) {
					String loopPath = volumePaths[i];
					StatFs sf = new StatFs(loopPath);
					long loopBlocSize = sf.getBlockSize();
					long loopTotalBlocks = sf.getBlockCount();
					if (GLog.isColorLevel()) {
						GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "loopPath is:"
								+ loopPath + ",loopBlockSize is:"
								+ loopBlocSize + ",loopTotalBlocks is:"
								+ loopTotalBlocks);
					}
					// Same per-volume sum as the free-space method, using getBlockCount, with the
					// same fallback replacing any partial total.
					totalSize += loopBlocSize * loopTotalBlocks;
				}
			} catch (Exception e) {
				if (GLog.isColorLevel()) {
					GLog.log(TAG, GLog.COLOR_LOG_LEVEL,
							"get volume path list fail", e);
				}
				File sdcardDir = Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(sdcardDir.getPath());
				long blockCount = sf.getBlockCount();
				long blocSize = sf.getBlockSize();
				totalSize = blockCount * blocSize;
			}
		}

		if (GLog.isColorLevel()) {
			GLog.log(TAG, GLog.COLOR_LOG_LEVEL, "totalSize is:" + totalSize);
		}
		return totalSize;
	}

}
