/*
 * Maps a post-wise result reply onto Java fields through Gson's @SerializedName keys. One class
 * plays two roles. The top-level object holds the PostWiseResult array, and each entry is another
 * ResultPostCountObject carrying a post name, a win count, a phase and the election name in both
 * languages.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPostCountObject {

	@SerializedName("PostWiseResult")
	private List<ResultPostCountObject> postCountList;
	
	@SerializedName("PostNameNep")
	private String post;
	
	/**
	 * Win is a plain int, so a missing key leaves it at 0 rather than raising an error.
	 */
	@SerializedName("Win")
	private int win;
	
	@SerializedName("PhaseID")
	private int phaseId;
	
	@SerializedName("ElectionNameNep")
	private String electionNameNep;
	
	@SerializedName("ElectionNameEng")
	private String electionNameEng;
	
	public String getPost() {
		return post;
	}
	public void setPost(String post) {
		this.post = post;
	}
	public int getWin() {
		return win;
	}
	public void setWin(int win) {
		this.win = win;
	}
	public int getPhaseId() {
		return phaseId;
	}
	public void setPhaseId(int phaseId) {
		this.phaseId = phaseId;
	}
	public String getElectionNameNep() {
		return electionNameNep;
	}
	public void setElectionNameNep(String electionNameNep) {
		this.electionNameNep = electionNameNep;
	}
	public String getElectionNameEng() {
		return electionNameEng;
	}
	public void setElectionNameEng(String electionNameEng) {
		this.electionNameEng = electionNameEng;
	}
	public List<ResultPostCountObject> getPostCountList() {
		return postCountList;
	}
	public void setPostCountList(List<ResultPostCountObject> postCountList) {
		this.postCountList = postCountList;
	}
	
	
}
