/*
 * Unpacks a zip archive entry by entry into a folder, creating folders as needed and overwriting
 * files already there.
 */
package com.draretro.metabase.server.resolveUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtility {
	
	/**
	 * Unpacks the zip into outDir and answers the folder's path, or "" when it fails.
	 */
	public static String decompress(File zipFile,File outDir){
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(outDir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made here too, since a file entry may come before its
				// folder's entry or without one.
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					int n;
					// The zip stream reads only the current entry and ends at that entry's end.
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				}
			}
			return outDir.getPath();
		} catch (IOException e) {
			// Files unpacked before the failure stay in outDir.
			return "";
		}
	}
}
