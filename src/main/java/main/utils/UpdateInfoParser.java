/*
 * Parses an XML update description, read as UTF-8 with a pull parser, into an UpdateInfo filled
 * from the text of elements named versions, apkUrl and upInfo; other tags are skipped.
 */
package main.utils;

import android.util.Log;
import android.util.Xml;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class UpdateInfoParser {

	public static UpdateInfo getUpdateInfo(InputStream is) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int type = parser.getEventType();
		UpdateInfo info = new UpdateInfo();
		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("versions".equals(parser.getName())) {
					Log.d("versions", parser.getName());
					// nextText reads the element's text. A repeated tag overwrites the earlier
					// value, and a missing tag leaves that field null.
					info.setVersions(parser.nextText());
				} else if ("apkUrl".equals(parser.getName())) {
					Log.d("apkUrl", parser.getName());
					info.setApkUrl(parser.nextText());
				} else if ("upInfo".equals(parser.getName())) {
					Log.d("upInfo", parser.getName());
					info .setUpInfo(parser.nextText());
				}
				break;
			}
			type = parser.next();
		}
		return info;
	}
}
