package com.valnodor.app;

/**
 * One stored message: its row id, its text, its date as shown and its unread flag (1 unread, 0
 * read).
 */
public class MessageHistory {

	private int id;
	private String message;
	private String date;
	private int unreadMsg;

	public MessageHistory() {
	}

	public MessageHistory(String message) {
		this.message = message;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setUnreadMsg(int unreadMsg) {
		this.unreadMsg = unreadMsg;
	}
}
