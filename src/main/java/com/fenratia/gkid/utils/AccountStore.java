package com.fenratia.gkid.utils;

/**
 * Process-wide account singleton. Login and logout paths only make sure it exists; the login
 * data itself is kept by NetworkApi and the "LogInRsp" preference.
 */
public final class AccountStore {

	private static volatile AccountStore instance;

	private AccountStore() {
	}

	public static AccountStore getInstance() {
		if (instance == null) {
			synchronized (AccountStore.class) {
				if (instance == null) {
					instance = new AccountStore();
				}
			}
		}
		return instance;
	}
}
