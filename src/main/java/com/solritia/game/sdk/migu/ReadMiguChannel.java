/*
 * Reads the channel id from an XML asset into a static field; getChannelId returns "" until
 * getMiguChannel has read a <channel> tag, and after that the last value read.
 */
package com.solritia.game.sdk.migu;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadMiguChannel {
	private static String _channelId = "";
	
	/**
	 * Reads the text of the <channel> tag from the given asset, e.g. "CHANNEL/channel.xml".
	 */
	public static void getMiguChannel(Context context, String fileName) throws XmlPullParserException, IOException {
		InputStream in = context.getAssets().open(fileName);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Every event is visited, so with several <channel> tags the last one wins, and with
			// none the earlier value stays.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && parser.getName().equals("channel")) {
					_channelId = parser.nextText().trim();
				}
			}
		} finally {
			// The asset is closed even when parsing throws; the exception still reaches the
			// caller.
			in.close();
		}
	}
	
	public static String getChannelId() {
		return _channelId;
	}
}
