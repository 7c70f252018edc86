/*
 * Decodes the top-five-party, post-wise summary reply through Gson, with each @SerializedName key
 * bound to one field. The outer instance holds the TopFivePartyPostWiseResult array. Every element
 * is another ResultSummaryObject naming a party in two languages, with its symbol, post name, win
 * and lead counts and rank.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultSummaryObject {

	/**
	 * Stays null when the reply has no TopFivePartyPostWiseResult key, so iterating it without a
	 * null check can throw.
	 */
	@SerializedName("TopFivePartyPostWiseResult")
	private List<ResultSummaryObject> resultSummaryList;
	@SerializedName("PoliticalPartyEng")
	private String partyNameEng;
	@SerializedName("SymbolID")
	private int symbolId;
	@SerializedName("PoliticalPartyNep")
	private String partyName;
	@SerializedName("Win")
	private int winCount;
	@SerializedName("Lead")
	private int leadCount;
	@SerializedName("PostNameNep")
	private String postName;
	/**
	 * Rank is taken from the reply as is; nothing here sorts entries by it or checks it.
	 */
	@SerializedName("Rank")
	private int rank;
	
	public List<ResultSummaryObject> getResultSummaryList() {
		return resultSummaryList;
	}
	public void setResultSummaryList(List<ResultSummaryObject> resultSummaryList) {
		this.resultSummaryList = resultSummaryList;
	}
	public String getPartyNameEng() {
		return partyNameEng;
	}
	public void setPartyNameEng(String partyNameEng) {
		this.partyNameEng = partyNameEng;
	}
	public int getSymbolId() {
		return symbolId;
	}
	public void setSymbolId(int symbolId) {
		this.symbolId = symbolId;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	public int getWinCount() {
		return winCount;
	}
	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}
	public int getLeadCount() {
		return leadCount;
	}
	public void setLeadCount(int leadCount) {
		this.leadCount = leadCount;
	}
	public String getPostName() {
		return postName;
	}
	public void setPostName(String postName) {
		this.postName = postName;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
}
