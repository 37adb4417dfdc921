package com.calnobex.factors.data.googlepagespeed;

import com.calnobex.commons.util.UnicodeURL;

import java.io.Serializable;

public class UncompressedResource implements Serializable{

	private static final long serialVersionUID = 2227765254507060509L;
	
	private Type type = Type.NULL;
	private UnicodeURL url;
	/** Real size in bytes*/
	private long realSize = -2L;
	/** Reduction size in bytes*/
	private long reductionSize = -2L;
	/** Reduction size in percents*/
	private float reductionPercent = -2;
	/** Is current resource external (to current site)*/
	private boolean external;
	
	public enum Type{
		HTML, CSS, JAVASCRIPT, NULL;
		
		public String toString() {
			switch(this){
				case HTML:
					return "HTML";
				case CSS:
					return "CSS";
				default:
				case JAVASCRIPT:
					return "JavaScript";
			}
		}
	};
	
	public UncompressedResource() {
	}
	
	public UnicodeURL getUrl() {
		return url;
	}
	
	public void setUrl(UnicodeURL url) {
		this.url = url;
	}
	
	public Type getType() {
		return type;
	}
	
	public void setType(Type type) {
		this.type = type;
	}
	
	public long getRealSize() {
		return realSize;
	}
	
	public void setRealSize(long realSize) {
		this.realSize = realSize;
	}
	
	public long getReductionSize() {
		return reductionSize;
	}
	
	public void setReductionSize(long reductionSize) {
		this.reductionSize = reductionSize;
	}
	
	public float getReductionPercent() {
		return reductionPercent;
	}
	
	public void setReductionPercent(float reductionPercent) {
		this.reductionPercent = reductionPercent;
	}

	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}	

	/** Calculates real size from reduction size and reduction percent and stores it*/
	public static void calcRealSize(UncompressedResource r){
		r.setRealSize(calcRealSize(r.getReductionSize(), r.getReductionPercent()));
	}

	/** Calculate real resource size basing on reduction size and reduction percent. Returns -2 if both are -2.*/
	public static long calcRealSize(long reductionSize, float reductionPercent){
		return (reductionPercent == -2 && reductionSize == -2) ? -2 : Math.round((double) reductionSize/reductionPercent);
	}
}
