/*
 * Uploads a bitmap as a Base64 string with action imgupload and the user id from Config. upData()
 * compresses the bitmap to PNG in memory, encodes the bytes, and posts them as the img form field.
 * It then sends the server's msg to upSuccess or upFailed according to status. Both
 * network-failure overloads pass the same fixed literal message to upFailed.
 */
package com.my.remote.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.UpImageDao;
import com.my.remote.dao.UpImageLinstener;
import com.my.remote.util.Config;

import java.io.ByteArrayOutputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UpImageImpl implements UpImageDao {

	@Override
	public void upData(Context context, Bitmap bitmap,
			final UpImageLinstener linstener) {
		// The whole image is held in memory, first as PNG bytes and then as the encoded string.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 60, baos);
		byte[] bytes = baos.toByteArray();
		// Base64 turns every 3 bytes into 4 characters, and DEFAULT adds a line break every 76
		// output characters; for example, 3,000 PNG bytes become 4,000 characters plus breaks.
		String img = new String(Base64.encode(bytes, Base64.DEFAULT));
		// The two arguments are the HTTP and HTTPS ports, 80 and 443.
		AsyncHttpClient client = new AsyncHttpClient(80, 443);
		RequestParams params = new RequestParams();
		params.put("action", "imgupload");
		params.put("mra_bh", Config.getUserID(context));
		params.put("img", img);
		client.post("https://app.remote-shop.example/api/App.ashx?", params,
				new JsonHttpResponseHandler() {
					// Without @Override, this is tied to the String-body failure of
					// JsonHttpResponseHandler only by its signature.
					public void onFailure(int i, Header[] headers,
							String responseString, Throwable throwable) {
						if (linstener != null) {
							linstener.upFailed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						if (linstener != null) {
							linstener.upFailed("请求超时，请检查网络后重试");
						}
					}

					public void onSuccess(int i, Header[] headers,
							JSONObject jsonObject) {
						try {
							// The handler has already parsed the body, so only a missing or
							// non-integer status throws at this point.
							int status = jsonObject.getInt("status");
							// A missing msg goes to upFailed. Other status values end without a
							// callback.
							switch (status) {
							case 0:
								if (linstener != null) {
									linstener.upFailed(jsonObject
											.getString("msg"));
								}
								break;
							case 1:
								if (linstener != null) {
									linstener.upSuccess(jsonObject
											.getString("msg"));
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							if (linstener != null) {
								linstener.upFailed("数据解析失败，请稍后重试");
							}
						}
					}
				});
	}

}
