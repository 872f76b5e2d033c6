/*
 * Copies the body at fileUrl into file in 4096-byte chunks. On any exception it prints the trace
 * and deletes the file, and the caller gets no error either way.
 */
package com.belvirio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloader {

	public static void downloadFile(String fileUrl, File file)
	{
		try
		{
			HttpURLConnection con = (HttpURLConnection) new URL(fileUrl).openConnection();
			InputStream in = con.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			con.disconnect();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			file.delete();
		}
	}
}
