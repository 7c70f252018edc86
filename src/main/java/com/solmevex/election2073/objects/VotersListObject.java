/*
 * Gson target for voter count totals. The outer object holds the VotersCount array, and each entry
 * is another VotersListObject with total, male, female and other counts. It implements
 * Serializable, so instances can go through Java serialization.
 */
package com.solmevex.election2073.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VotersListObject implements Serializable {
	@SerializedName("VotersCount")
	List<VotersListObject> voterList;
	
	/**
	 * Each total comes from its own key. Nothing here checks that maleTotal, femaleTotal and
	 * otherTotal add up to totalVoters.
	 */
	@SerializedName("TotalVoters")
	private int totalVoters;
	
	@SerializedName("MaleTotal")
	private int maleTotal;
	
	@SerializedName("FemaleTotal")
	private int femaleTotal;
	
	@SerializedName("OtherTotal")
	private int otherTotal;

	
	public int getTotalVoters() {
		return totalVoters;
	}
	public void setTotalVoters(int totalVoters) {
		this.totalVoters = totalVoters;
	}
	public int getMaleTotal() {
		return maleTotal;
	}
	public void setMaleTotal(int maleTotal) {
		this.maleTotal = maleTotal;
	}
	public int getFemaleTotal() {
		return femaleTotal;
	}
	public void setFemaleTotal(int femaleTotal) {
		this.femaleTotal = femaleTotal;
	}
	public int getOtherTotal() {
		return otherTotal;
	}
	public void setOtherTotal(int otherTotal) {
		this.otherTotal = otherTotal;
	}
	public List<VotersListObject> getVoterList() {
		return voterList;
	}
	public void setVoterList(List<VotersListObject> voterList) {
		this.voterList = voterList;
	}
}
