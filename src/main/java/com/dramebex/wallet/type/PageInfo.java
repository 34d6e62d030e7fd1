package com.dramebex.wallet.type;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the page information.
 */
public class PageInfo {

	// Page number.
	@SerializedName("pageNumber")
	private Integer pageNumber;
	
	// Page size.
	@SerializedName("pageSize")
	private Integer pageSize;
	
	// Total page number.
	@SerializedName("totalPage")
	private Integer totalPage;

	/**
	 * Page number and size are stored as given. totalPage starts null, and no method of this class
	 * sets it.
	 */
	public PageInfo(int pageNumber, int pageSize) {
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
		this.totalPage = null;
	}

	/**
	 * Get the value of the page number.
	 * @return The current page number. 
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Get the value of the page size.
	 * @return Page Size 
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Get the total number of pages.
	 * @return Total page number.
	 */
	public int getTotalPage() {
		// Unboxing a null totalPage throws NullPointerException, as it does after the constructor
		// unless the field was filled from JSON.
		return totalPage;
	}

	@Override
	public String toString() {
		return "PageInfo [pageNumber=" + pageNumber + ", pageSize=" + pageSize + ", totalPage=" + totalPage + "]";
	}
}
