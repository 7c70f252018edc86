/*
 * Represents an election post with an id and English and Nepali names, filled either by Gson from
 * JSON keys or by the three-argument constructor. The ElectionPosts key maps to a list of the same
 * type, so a wrapper instance holds the posts and each post is itself a UHPostObject. toString
 * returns the name matching the locale in MainActivity.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;
import com.solmevex.election2073.activity.MainActivity;

import java.util.List;

public class UHPostObject {

	@SerializedName("EcPostID")
	private int ecPostId;
	
	@SerializedName("EcPostNameEng")
	private String ecPostNameEng;
	
	@SerializedName("EcPostNameNep")
	private String ecPostNameNep;
	
	@SerializedName("ElectionPosts")
	private List<UHPostObject> postObjectList;
	
	/**
	 * Sets only the id and the two names; postObjectList stays null on objects built this way.
	 */
	public UHPostObject(int ecPostId, String ecPostNameEng,	String ecPostNameNep) {
		this.ecPostId=ecPostId;
		this.ecPostNameEng=ecPostNameEng;
		this.ecPostNameNep=ecPostNameNep;
	}
	
	public int getEcPostId() {
		return ecPostId;
	}

	public void setEcPostId(int ecPostId) {
		this.ecPostId = ecPostId;
	}

	public String getEcPostNameEng() {
		return ecPostNameEng;
	}

	public void setEcPostNameEng(String ecPostNameEng) {
		this.ecPostNameEng = ecPostNameEng;
	}

	public String getEcPostNameNep() {
		return ecPostNameNep;
	}

	public void setEcPostNameNep(String ecPostNameNep) {
		this.ecPostNameNep = ecPostNameNep;
	}

	public List<UHPostObject> getPostObjectList() {
		return postObjectList;
	}

	public void setPostObjectList(List<UHPostObject> postObjectList) {
		this.postObjectList = postObjectList;
	}

	@Override
	public String toString() {
		// Any locale text containing en selects the English name; otherwise the Nepali one is
		// returned.
		if(MainActivity.localeCheck.toString().contains("en")) {
			return ecPostNameEng;
		}else{
			return ecPostNameNep;
		}
	}	
}
