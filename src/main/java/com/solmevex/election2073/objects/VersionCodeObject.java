/*
 * Gson target for a version reply. The outer object holds the VersionCode array, and each entry is
 * another VersionCodeObject carrying separate version numbers for Android and iOS. The fields are
 * package-private, which Gson's reflection reads regardless, and missing keys leave the numbers at
 * 0.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VersionCodeObject {

	@SerializedName("VersionCode")
	List<VersionCodeObject> versionCodeObjects;

	public List<VersionCodeObject> getVersionCodeObjects() {
		return versionCodeObjects;
	}

	public void setVersionCodeObjects(List<VersionCodeObject> versionCodeObjects) {
		this.versionCodeObjects = versionCodeObjects;
	}

	@SerializedName("VersionCDAndroid")
	int versionCodeAndroid;

	@SerializedName("VersionCDIOS")
	int versionCodeIOS;

	public int getVersionCodeAndroid() {
		return versionCodeAndroid;
	}

	public void setVersionCodeAndroid(int versionCodeAndroid) {
		this.versionCodeAndroid = versionCodeAndroid;
	}

	public int getVersionCodeIOS() {
		return versionCodeIOS;
	}

	public void setVersionCodeIOS(int versionCodeIOS) {
		this.versionCodeIOS = versionCodeIOS;
	}
}
