/*
 * Checks for an app update by fetching an XML version file with a GET and parsing it into an
 * AppBean. getApp() sends the request. On success, getAppBean() pulls out the version, url and
 * description tag texts, and the bean goes to success(). A network failure sends a fixed literal
 * message to failed().
 */
package com.my.remote.impl;

import android.util.Xml;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.AppBean;
import com.my.remote.dao.UpDataAppDao;
import com.my.remote.dao.UpDataAppListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpDataAppImpl implements UpDataAppDao {

	@Override
	public void getApp(final UpDataAppListener listener) {
		HttpUtils utils = new HttpUtils();
		// A plain GET with no parameters, unlike the POST calls to the API endpoint elsewhere in
		// this package.
		utils.send(HttpRequest.HttpMethod.GET, "https://app.remote-shop.example/version.xml",
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						if (listener != null) {
							listener.failed("请求超时，请检查网络后重试");
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> result) {
						try {
							AppBean app = getAppBean(result.result);
							if (listener != null) {
								listener.success(app);
							}
						} catch (XmlPullParserException e) {
							// XML or stream errors are only printed, and the listener gets no
							// callback for them.
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Walks the pull parser's events once, from the start to END_DOCUMENT. A field whose tag is
	 * absent stays at AppBean's default, and if a tag repeats, the last occurrence wins.
	 */
	private AppBean getAppBean(String strXml)
			throws XmlPullParserException, IOException {
		// getBytes() uses the platform default charset while the parser is told utf-8; on Android
		// the default is UTF-8, so the two agree.
		InputStream in = new ByteArrayInputStream(strXml.getBytes());
		XmlPullParser xmlParser = Xml.newPullParser();
		xmlParser.setInput(in, "utf-8");
		int type = xmlParser.getEventType();
		AppBean ab = new AppBean();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("version".equals(xmlParser.getName())) {
					// nextText() reads the element's text and leaves the parser on its end tag, so
					// the next() at the bottom of the loop moves past that tag.
					ab.setVersion(xmlParser.nextText());
				} else if ("url".equals(xmlParser.getName())) {
					ab.setUrl(xmlParser.nextText());
				} else if ("description".equals(xmlParser.getName())) {
					ab.setDescription(xmlParser.nextText());
				}
				break;
			}
			type = xmlParser.next();
		}
		return ab;
	}

}
