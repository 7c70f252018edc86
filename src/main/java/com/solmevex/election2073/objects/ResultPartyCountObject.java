/*
 * Holds one party's tally as decoded by Gson, with each @SerializedName key bound to one field.
 * The same class also acts as the wrapper. The outer object carries the TopFivePartyResult array,
 * and each element of that array is another instance with its own party name, symbol, win, lead
 * and phase. An int key missing from the reply leaves its count at 0.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultPartyCountObject {
	/**
	 * Public, unlike every other field, so callers can read it directly as well as through
	 * getPartyCountList. It stays null when the reply has no TopFivePartyResult key.
	 */
	@SerializedName("TopFivePartyResult")
	public List<ResultPartyCountObject> partyCountList; 
	
	@SerializedName("Lead")
	private int leadCount;
	
	@SerializedName("PoliticalPartyNep")
	private String partyName;
	
	@SerializedName("SymbolID")
	private int symbolId;
	
	@SerializedName("Win")
	private int winCount;
	
	@SerializedName("PoliticalPartyEng")
	private String partyNameEng;
	
	@SerializedName("PhaseID")
	private int phaseId;
	
	public String getPartyNameEng() {
		return partyNameEng;
	}
	public void setPartyNameEng(String partyNameEng) {
		this.partyNameEng = partyNameEng;
	}
	public List<ResultPartyCountObject> getPartyCountList() {
		return partyCountList;
	}
	public void setPartyCountList(List<ResultPartyCountObject> partyCountList) {
		this.partyCountList = partyCountList;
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
	public int getPhaseId() {
		return phaseId;
	}
	public void setPhaseId(int phaseId) {
		this.phaseId = phaseId;
	}
}
