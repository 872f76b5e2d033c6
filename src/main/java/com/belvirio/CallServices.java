/*
 * Sends one form-encoded POST and returns the reply body. method=<method> goes first, then each
 * key[i]=value[i] pair, all URL-encoded as UTF-8. The reply's lines are joined with their line
 * breaks dropped. A network failure or error status comes out of getInputStream as an IOException
 * to the caller.
 */
package com.belvirio;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CallServices {

	// posts method=<method> and each key=value, form-encoded, to the portal; returns the answer
	public String CallServices(Context context, String url, String method, ArrayList<String> key, ArrayList<String> value) throws IOException
	{
		StringBuilder body = new StringBuilder("method=" + URLEncoder.encode(method, "UTF-8"));
		// value must have at least as many entries as key, and extra values are ignored. E.g. key
		// [id] and value [7] give method=news&id=7.
		for (int i = 0; i < key.size(); i++)
		{
			body.append('&').append(URLEncoder.encode(key.get(i), "UTF-8"))
				.append('=').append(URLEncoder.encode(value.get(i), "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = con.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
		StringBuilder answer = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null)
		{
			answer.append(line);
		}
		reader.close();
		con.disconnect();
		return answer.toString();
	}
}
