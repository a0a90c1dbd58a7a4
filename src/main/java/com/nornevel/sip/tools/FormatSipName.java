/*
 * Classifies a SIP-style string with regular expressions, then slices parts out of it according to
 * that format. getFormat tests the patterns in a fixed order and returns the first match. Every
 * other method switches on that result to return a user name, a canonical sip: URI or a domain.
 * Formats a method does not handle give an empty string, and each getFormat call logs the format
 * it found.
 */
package com.nornevel.sip.tools;

import android.util.Log;

public class FormatSipName {
	private static final String word = "[A-Za-z0-9_-]";
	/**
	 * A name is one or more word characters with optional dot-separated parts, so a bare "alice"
	 * matches. A domain needs at least one dot, so "example" alone is only a name.
	 */
	private static final String nameExp = word + "+(\\.[A-Za-z0-9_-]+)*";
	private static final String domainExp = word + "+(\\.[A-Za-z0-9_-]+)+";
	private static final String addExp = nameExp + "@" + domainExp;
	/**
	 * Anything after the domain that starts with a semicolon, such as ";transport=tcp", is
	 * accepted as parameters.
	 */
	private static final String sipUriExp = "^sip:" + addExp + "(;.*)*";
	private static final String extendedSipUriExp = "(\"" + nameExp + "\" )<sip:" + addExp + "(;.*)*>";
	private static final String sipDomainExp = "^sip:"+domainExp;

	public enum FormatType {
		EXTENDED_SIP_URI, SIP_URI, ADDRESS, SIP_DOMAIN, DOMAIN, NAME, UNKOWN
	}

	public static String getNameFromUri(String uri) {
		FormatType format = getFormat(uri);

		if (format == FormatType.EXTENDED_SIP_URI) {
			return uri.substring(uri.indexOf("<sip:") + 5, uri.indexOf("@"));

		} else if (format == FormatType.SIP_URI) {
			return uri.substring(4, uri.indexOf("@"));

		} else if (format == FormatType.ADDRESS) {
			return uri.substring(0, uri.indexOf("@"));

		} else if (format == FormatType.NAME) {
			return uri;

		}
		return "";
	}


	public static FormatType getFormat(String sipName) {
		FormatType format = FormatType.UNKOWN;

		if (sipName.matches(extendedSipUriExp)) {
			format = FormatType.EXTENDED_SIP_URI;

		} else if (sipName.matches(sipUriExp)) {
			format = FormatType.SIP_URI;

		} else if (sipName.matches(addExp)) {
			format = FormatType.ADDRESS;

		} else if (sipName.matches(sipDomainExp)) {
			format = FormatType.SIP_DOMAIN;

		} else if (sipName.matches(domainExp)) {
			format = FormatType.DOMAIN;

		} else if (sipName.matches(nameExp)) {
			format = FormatType.NAME;

		} else {
            Log.e("FormatSipName", "getFormat didn't recognize format");
        }

		Log.i("DEBUG", "format:" + format.name());
		return format;
	}


	public static String convertUriIfAble(String uri) {
		FormatType format = getFormat(uri);
		if (format == FormatType.EXTENDED_SIP_URI) {
			return uri.substring(uri.indexOf("<") + 1, uri.indexOf(">"));
		} else if (format==FormatType.SIP_URI){
			return uri;
		} else if (format==FormatType.ADDRESS){
			return "sip:"+uri;
		} else{
			return "";
		}
	}

	public static String convertUriIfAble(String name, String domain) {
		FormatType format = getFormat(name);
		switch (format) {
		case EXTENDED_SIP_URI:
			return name.substring(name.indexOf("<") + 1, name.indexOf(">"));
		case SIP_URI:
			return name;
		case ADDRESS:
			return "sip:" + name;
		case NAME:
			return "sip:" + name + "@" + domain;
		default:
			break;
		}

		Log.e("FormatSipName", "failed to convertUriIfAble | convert uri:"
				+ name + " using domain:" + domain);
		return "";

	}

	public static String getSipDomainFromUri(String uri) {
		FormatType format = getFormat(uri);

		if (format == FormatType.EXTENDED_SIP_URI) {
			int start = uri.indexOf("@") + 1;
			int end = uri.indexOf(">");
			// Unlike getDomainFromUri, stripParams is not called here, so any ;parameters inside
			// the brackets stay in the result.
			return "sip:" + uri.substring(start, end);
		}else if (format == FormatType.SIP_URI || format == FormatType.ADDRESS) {
			return "sip:" + uri.substring(uri.indexOf("@") + 1);
		} else if (format == FormatType.DOMAIN) {
			return "sip:" + uri;
		} else if (format == FormatType.SIP_DOMAIN) {
			return uri;
		}
		return "";
	}
	
	public static String getDomainFromUri(String address){
		FormatType format = getFormat(address);
		if (format == FormatType.EXTENDED_SIP_URI) {
			return stripParams(address.substring(address.indexOf("@")+1, address.indexOf(">")));
		} else if (format == FormatType.SIP_DOMAIN) {
			// Drops the four-character "sip:" prefix.
			return address.substring(4);
		} else if (format == FormatType.SIP_URI || format == FormatType.ADDRESS) {
			return stripParams(address.substring(address.indexOf("@") + 1));
		} else if (format == FormatType.DOMAIN) {
			return address;
		}
		return "";
	}

	private static String stripParams(String domain) {
		// Cuts at the first semicolon, so "example.com;transport=tcp" becomes "example.com"; input
		// without one is returned unchanged.
		int semi = domain.indexOf(';');
		return semi >= 0 ? domain.substring(0, semi) : domain;
	}

}
