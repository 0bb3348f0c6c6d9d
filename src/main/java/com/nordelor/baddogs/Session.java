package com.nordelor.baddogs;

/**
 * A session (chapter) of the book: its id, its title and its first page (1-based).
 */
public class Session {
	private int id;
	private String name;
	private Integer initialPage;

	public Session(int id, String name, int initialPage) {
		this.id = id;
		this.name = name;
		this.initialPage = initialPage;
	}

	public String getName() {
		return name;
	}

	public Integer getInitialPage() {
		return initialPage;
	}
}
