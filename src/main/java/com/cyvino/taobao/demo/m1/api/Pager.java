package com.cyvino.taobao.demo.m1.api;

/**
 * Page number (1-based) and page size of a list request; append tells whether the loaded page is
 * added to the shown rows or replaces them.
 */
public class Pager
{
	private final int firstPage;
	public int pageNumber;
	public int pageSize;
	public boolean append;

	public Pager(int pageNumber, int pageSize)
	{
		this.firstPage = pageNumber;
		this.pageNumber = pageNumber;
		this.pageSize = pageSize;
	}

	public void nextPage()
	{
		pageNumber++;
		append = true;
	}

	public void resetPage()
	{
		pageNumber = firstPage;
		append = false;
	}
}
