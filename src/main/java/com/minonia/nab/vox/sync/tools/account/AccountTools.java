/*
 * Builds the list of contact accounts offered for sync and keeps it in step with the indexed
 * MULTI_ACCOUNT_<i>_* preference entries under appSettingsRoot. getContactAccounts lists device
 * accounts whose types appear in the configured accounts. It adds accounts known to the Contacts
 * settings provider, then uses the configured entries to exclude, expand or accept accounts for
 * the current manufacturer and model, with accepted ones placed first. getSyncContactsAccounts
 * reads the stored entries, calls getContactAccounts, and reconciles the two lists. On first
 * launch it stores everything; otherwise it drops stale entries, compacts the indices and appends
 * new ones. Every preference scan stops at the first index with an empty type or name, so the
 * stored indices must stay contiguous from 0.
 */
package com.minonia.nab.vox.sync.tools.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncAdapterType;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.device.DeviceInfo;
import app.util2.SharedPreferencesWrapper;

import clock.TextComparator;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers and no state of its own; the only shared state is the preference file
 * named by appSettingsRoot.
 */
public final class AccountTools {

	/**
	 * Scans linearly for an entry with the same name and type, ignoring case, and skips entries
	 * whose name or type is null. If none is found, it appends a new ContactAccount built from
	 * newAcc, not newAcc itself. Returns true only when something was added. A newAcc with a null
	 * name never matches, because equalsIgnoreCase(null) is false, so it is always appended.
	 */
	private static boolean addAccountIfAbsent(Context context, Logger log, TextComparator textComparator,
											  List<ContactAccount> list, ContactAccount newAcc) {
		for (ContactAccount acc : list) {
			if (acc.name != null && acc.getType() != null && acc.name.equalsIgnoreCase(newAcc.name)
					&& acc.type.equalsIgnoreCase(newAcc.type)) {
				return false;
			}
		}
		list.add(new ContactAccount(context, log, textComparator, newAcc));
		return true;
	}

	/**
	 * Identifies an account by its hashCode. The int hash is widened and compared with the unboxed
	 * c_id. Returns the first match, or null after logging when the list is null, empty or has no
	 * match.
	 */
	public static ContactAccount getClientIdAccount(Logger log, List<ContactAccount> syncContactsAccounts, Long c_id) {
		if (syncContactsAccounts != null && syncContactsAccounts.size() > 0) {
			for (ContactAccount account : syncContactsAccounts) {
				if (account.hashCode() == c_id) {
					return account;
				}
			}
		}
		log.d("NabCoreServices", "AccountTools - getClientIdAccount - client Id not found, " + c_id);
		return null;
	}

	/**
	 * Retrieves and removes from the list of system contact accounts the one matching the requested
	 * contact account, given the manufacturer and model.
	 *
	 * @param log
	 * 			Log service
	 * @param textComparator
	 * 			Text helper
	 * @param systemAccounts
	 * 			The list of system contact accounts
	 * @param xmlAccounts
	 * 			The list of accounts present in XML
	 * @param xmlAccount
	 * 			The contact account to match
	 * @param manufacturer
	 * 			The device manufacturer
	 * @param model
	 * 			The device model
	 * @param duplicated
	 * 			Set to true if the matching account was removed from the list
	 * @return
	 * 			The matching contact account if any
	 */
	static ContactAccount getAndRemoveAccount(Logger log, TextComparator textComparator,
												List<ContactAccount> systemAccounts, List<ContactAccount> xmlAccounts,
												ContactAccount xmlAccount, String manufacturer, String model,
												boolean[] duplicated) {
		// Reset first so that every return path reports false except the one that removes the
		// account.
		duplicated[0] = false;
		for (int i = 0; i < systemAccounts.size(); i++) {
			ContactAccount acc = systemAccounts.get(i);
			if (acc.getType() == null) {
				log.e("NabCoreServices", "AccountTools - getAndRemoveAccount: account type is null for account : %s", acc);
				continue;
			}
			// Only the first system account whose type matches, ignoring case, is considered.
			// Every path below returns it, so later accounts of the same type are reached only by
			// calling again after a removal.
			if (acc.getType().equalsIgnoreCase(xmlAccount.getType())) {
				// For a generic entry with no manufacturer, the account is withheld from removal
				// when another configured entry of the same type targets this manufacturer and has
				// no model or a matching one. Example: type T with no manufacturer, plus type T
				// for manufacturer M on an M device. Here present is true, the account is returned
				// with duplicated false, and it stays in the list for the device-specific entry.
				if (TextUtils.isEmpty(xmlAccount._manufacturer)) {
					boolean present = false;
					String type = xmlAccount.type;
					for (ContactAccount refAcc : xmlAccounts) {
						if (refAcc.getType() != null && refAcc.getType().equalsIgnoreCase(type)
								&& refAcc._manufacturer != null
								&& refAcc._manufacturer.equalsIgnoreCase(manufacturer)
								&& (TextUtils.isEmpty(refAcc._model)
								|| refAcc._model.equalsIgnoreCase(model))) {
							present = true;
							break;
						}
					}
					if (present)
						return acc;
				}
				// Entries targeted at another manufacturer, or at another model of this
				// manufacturer, also get the account without removing it. The model check here
				// ignores case.
				if (!TextUtils.isEmpty(xmlAccount._manufacturer)
						&& !xmlAccount._manufacturer.equalsIgnoreCase(manufacturer))
					return acc;
				if (!TextUtils.isEmpty(xmlAccount._manufacturer)
						&& xmlAccount._manufacturer.equalsIgnoreCase(manufacturer)
						&& (!TextUtils.isEmpty(xmlAccount._model) && !xmlAccount._model.equalsIgnoreCase(model))) {
					return acc;
				}
				// Reached for a generic entry with no device-specific sibling, or for an entry
				// aimed at this manufacturer with no model or a matching one. Removing the account
				// lets the caller's loop call again and get the next account of the same type.
				systemAccounts.remove(i);
				duplicated[0] = true;
				return acc;
			}
		}
		return null;
	}

	/**
	 * Builds the list of contact accounts from the system accounts and the configured accounts.
	 *
	 * @param ctx
	 * 			Application context
	 * @param log
	 * 			Log service
	 * @param appSettingsRoot
	 * 			Application settings file name
	 * @param allowNoneAccounts
	 * 			Flag used to add a "none" account to the list
	 * @param configuredAccounts
	 * 			The contact accounts from XML
	 * @param mode
	 * 			The account mode
	 * @return
	 * 			The list of contact accounts
	 */
	public static List<ContactAccount> getContactAccounts(Context ctx, Logger log, TextComparator textComparator,
														  String appSettingsRoot, boolean allowNoneAccounts,
														  List<ContactAccount> configuredAccounts, ContactAccountParserConfig.AccountMode mode) {
		// Stays null when there are no configured accounts. The later AccountManager loop then
		// adds every device account without filtering.
		List<String> accountTypeList = null;
		if (configuredAccounts != null && configuredAccounts.size() > 0) {
			accountTypeList = new ArrayList<>(configuredAccounts.size());
			for (ContactAccount configuredAccount : configuredAccounts) {
				String accountType = configuredAccount.type;
				if (TextUtils.isEmpty(accountType))
					continue;
				// Types are lowercased with the default locale, both here and when checking device
				// accounts, so the contains check further down compares like with like.
				accountType = accountType.toLowerCase(Locale.getDefault());
				boolean valid;
				if (TextUtils.isEmpty(accountType)) {
					valid = false;
				} else if (accountType.compareToIgnoreCase(ctx.getResources().getString(R.string.nab_sync_def_account_type)) == 0) {
					log.d("NabCoreServices", "AccountTools - isAccountValid: accountType " + accountType
							+ " equals to nab_sync_def_account_type, so check authority");
					valid = matchAuthorityAccount(log, accountType);
				} else {
					valid = true;
				}
				if (valid) {
					// Duplicates are dropped, so each type appears once even if several configured
					// entries share it.
					if (!accountTypeList.contains(accountType))
						accountTypeList.add(accountType);
				} else {
					log.i("NabCoreServices", "AccountTools - getAccountTypeListFromXml: skip Account type " + accountType);
				}
			}
		} else {
			log.i("NabCoreServices", "AccountTools - getAccountTypeListFromXml: empty accountsFromXml.");
		}

		if (accountTypeList != null) {
			log.d("NabCoreServices", "AccountTools - getAccountTypeListFromXml: account type list = " + accountTypeList.toString());
			for (String tmpString : accountTypeList) {
				log.d("NabCoreServices", "AccountTools - getAccountTypeListFromXml: account type list = " + tmpString);
			}
		} else {
			log.d("NabCoreServices", "AccountTools - getAccountTypeListFromXml: no account type list");
		}

		List<ContactAccount> systemAccounts = new ArrayList<>();
		try {
			// Without GET_ACCOUNTS no device account is listed. The result can then hold only the
			// "none" placeholder and any accounts added from the Contacts settings provider.
			if (ContextCompat.checkSelfPermission(ctx, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
				log.e("NabCoreServices", "AccountTools - getContactAccountsFromSystem: GET_ACCOUNTS not PERMISSION_GRANTED ");
			} else {
				AccountManager am = AccountManager.get(ctx);
				for(Account acc : am.getAccounts()) {
					// A non-null but empty type list, which happens when every configured type was
					// skipped, is treated like no list, and all device accounts are added.
					if (null != accountTypeList && accountTypeList.size() > 0) {
						if (accountTypeList.contains(acc.type.toLowerCase(Locale.getDefault()))) {
							log.d("NabCoreServices", "AccountTools - getContactAccountsFromSystem: add account.name " + acc.name + " account.type " + acc.type);
							systemAccounts.add(new ContactAccount(ctx, log, textComparator, acc.name, acc.type, false));
						} else {
							log.d("NabCoreServices", "AccountTools - getContactAccountsFromSystem: type not found " + acc.type);
						}
					} else {
						log.d("NabCoreServices", "AccountTools - getContactAccountsFromSystem: NO accountTypeList, add account.name " + acc.name + " account.type " + acc.type);
						systemAccounts.add(new ContactAccount(ctx, log, textComparator, acc.name, acc.type, false));
					}
				}
			}
		} catch (Throwable e) {
			log.i("NabCoreServices", "AccountTools - getContactAccountsFromSystem: Exception ", e);
		}
		for (ContactAccount tmpAccount : systemAccounts) {
			log.d("NabCoreServices", "AccountTools - getContactAccountsFromSystem: system account = " + tmpAccount.toString());
		}

		if (allowNoneAccounts) {
			// Although inserted at index 0, the placeholder's final position is set by the sort
			// that follows.
			systemAccounts.add(0, new ContactAccount(ctx, log, textComparator, "none", "none", false));
		}

		Collections.sort(systemAccounts, ContactAccount.sAccountComparator);

		// checking valid values from configuration
		if (configuredAccounts != null && configuredAccounts.size() > 0) {
			List<ContactAccount> accountsPassed = new ArrayList<>();

			String manufacturer = DeviceInfo.getManufacturer();
			String model = DeviceInfo.getModel();
			final PackageManager pm = ctx.getPackageManager();
			// Probing for a launcher package overrides the reported manufacturer when that package
			// is installed. The following contains checks are case-sensitive, unlike the
			// equalsIgnoreCase checks next to them.
			boolean htcSense = true;
			try {
				pm.getPackageInfo("com.htc.launcher", 0);
			} catch (final PackageManager.NameNotFoundException e) {
				htcSense = false;
			}

			if (htcSense) {
				manufacturer = "htcsense";
			} else if (manufacturer.equalsIgnoreCase("samsung") || manufacturer.contains("samsung")) {
				manufacturer = "samsung";
			} else if (model.equalsIgnoreCase("nexus one") || model.contains("nexus one")) {
				manufacturer = "nexus one";
			} else if (manufacturer.contains("sony")) {
				manufacturer = "sony";
			} else if (manufacturer.contains("semc")) {
				manufacturer = "semc";
			} else if (manufacturer.contains("motorola")) {
				manufacturer = "motorola";
			}

			// These normalized values, not the raw ones, are what configured _manufacturer and
			// _model fields are compared against.
			String phoneManufacturer = DeviceInfo.normalize(manufacturer);
			String phoneModel = DeviceInfo.normalize(DeviceInfo.getModel());
			SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(ctx, log, appSettingsRoot);
			int i = 0;
			String name = null;
			String type = null;
			boolean isDefault = false;
			// Walks stored entries from index 0 until one is flagged default, or until a name or
			// type is empty. isDefault ends true only if a default entry appears before the first
			// gap. Slave entries below are accepted only in that case.
			do {
				name = prefs.getString("MULTI_ACCOUNT_" + i + "_name", null);
				if (!TextUtils.isEmpty(name)) {
					type = prefs.getString("MULTI_ACCOUNT_" + i + "_type", null);
					if (!TextUtils.isEmpty(type)) {
						isDefault = prefs.getBoolean("MULTI_ACCOUNT_" + i + "_isDefault", false);
					}
				}
				i++;
			} while (!isDefault && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(type));

			if (configuredAccounts.size() > 0) {
				// also take the accounts known to the contacts settings
				Cursor cursor = null;
				try {
					// Accounts known to the contacts settings are appended after the sort, so they
					// stay unsorted at the end. Only pairs not already present by name and type,
					// ignoring case, are added.
					cursor = ctx.getContentResolver().query(ContactsContract.Settings.CONTENT_URI,
							new String[]{ContactsContract.Settings.ACCOUNT_NAME, ContactsContract.Settings.ACCOUNT_TYPE}, null, null, null);
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
						do {
							addAccountIfAbsent(ctx, log, textComparator, systemAccounts, new ContactAccount(ctx, log, textComparator,
									cursor.getString(0), cursor.getString(1)));
						} while (cursor.moveToNext());
					}
				} catch (Exception e) {
					log.i("NabCoreServices", "AccountTools - checkAccountIsValid: Exception while querying Contacts settings", e);
				} finally {
					if (cursor != null)
						cursor.close();
				}

				// Configured entries are handled in list order. An earlier entry can remove a
				// device account before a later entry gets to see it.
				for (ContactAccount account : configuredAccounts) {
					if(null == account)
						continue;
					// An excluded entry removes the matching device account, by name and type
					// ignoring case, so it will not appear in the result.
					if (account.isExcluded()) {
						removeAccount(systemAccounts, account);
						continue;
					}
					// A nameless entry acts as a template. It yields one accepted account per
					// removed device account of its type, each a copy of the entry carrying that
					// device account's name.
					if (TextUtils.isEmpty(account.name)) {
						boolean[] contactAccount = new boolean[1];
						ContactAccount acc = getAndRemoveAccount(log, textComparator, systemAccounts, configuredAccounts,
								account, phoneManufacturer, phoneModel, contactAccount);
						if (acc != null) {
							// The loop runs only while the previous call removed an account. If
							// the first call returns an account without removing it, nothing is
							// added, and the fallback branch below is not tried either.
							while (contactAccount[0]) {
								ContactAccount newAccount = new ContactAccount(ctx, log, textComparator, account);
								newAccount.name = acc.name;
								addAccountIfAbsent(ctx, log, textComparator, accountsPassed, newAccount);
								acc = getAndRemoveAccount(log, textComparator, systemAccounts, configuredAccounts,
										account, phoneManufacturer, phoneModel, contactAccount);
								if (acc == null) break;
							}
						} else if (isAccountMatchingDevice(textComparator, account, phoneManufacturer, phoneModel) &&
								(account.isForceToTarget() || (account.isSlave() && isDefault))) {
							removeAccount(systemAccounts, account);
							addAccountIfAbsent(ctx, log, textComparator, accountsPassed, account);
						}
					} else if (isAccountMatchingDevice(textComparator, account, phoneManufacturer, phoneModel)) {
						if (account.isForceToTarget() || (account.isSlave() && isDefault)) {
							removeAccount(systemAccounts, account);
							addAccountIfAbsent(ctx, log, textComparator, accountsPassed, account);
						} else {
							// A named entry that is neither forced nor an accepted slave passes
							// only if an equal account, by equals, is still among the device
							// accounts.
							boolean valid = false;
							for (ContactAccount tmpAcc : systemAccounts) {
								if (account.equals(tmpAcc)) {
									valid = true;
									break;
								}
							}
							if (valid) {
								removeAccount(systemAccounts, account);
								addAccountIfAbsent(ctx, log, textComparator, accountsPassed, account);
							}
						}
					}
				}
			} else {
				log.i("NabCoreServices", "AccountTools - addAccountFromXml: no accounts found in XML.");
			}

			// In multi-account mode only the accepted accounts are returned. Each is read-only
			// unless it is the default one.
			if (mode == ContactAccountParserConfig.AccountMode.MULTI_ACCOUNT) {
				systemAccounts.clear();
				if (accountsPassed.size() > 0) {
					for (ContactAccount acc : accountsPassed) {
						if (acc != null) {
							if (!acc.isDefault)
								acc.readOnly = true;
							else
								acc.readOnly = false;
						}
					}
				}
			}

			if (accountsPassed.size() > 0) {
				// Collects the non-null device accounts not already accepted, compared with
				// equals. The accepted accounts are then put in front of them.
				List<ContactAccount> list = new ArrayList<>();
				for (ContactAccount acc : systemAccounts) {
					if (acc != null && !containsAccount(accountsPassed, acc))
						list.add(acc);
				}
				if (!list.isEmpty()) {
					systemAccounts.clear();
					systemAccounts.addAll(0, list);
				}
				systemAccounts.addAll(0, accountsPassed);
			}
		}

		log.d("NabCoreServices", "AccountTools - getContactAccounts: result = " + Arrays.toString(systemAccounts.toArray()));

		return systemAccounts;
	}

	public static List<ContactAccount> getSyncContactsAccounts(Context ctx, Logger log, TextComparator textComparator,
															   String appSettingsRoot, boolean allowNoneAccounts,
															   List<ContactAccount> configuredAccounts, ContactAccountParserConfig.AccountMode mode) {
		// Local for the result. On first launch it is the fresh list; otherwise it is rebuilt from
		// the reconciled stored entries.
		List<ContactAccount> accounts;
		List<ContactAccount> storage = new ArrayList<>();
		SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(ctx, log, appSettingsRoot);

		ArrayList<ContactAccount> accountsStorage = new ArrayList<>();
		int i = 0;
		String type = null;
		String name = null;
		// Reads stored entries from index 0 until the first empty type. An entry is marked
		// excluded when it is neither selected nor a slave.
		do {
			type = prefs.getString("MULTI_ACCOUNT_" + i + "_type", null);
			if (!TextUtils.isEmpty(type)) {
				name = prefs.getString("MULTI_ACCOUNT_" + i + "_name", null);
				ContactAccount acc = new ContactAccount(ctx, log, textComparator, name, type, false);
				acc.isDefault = prefs.getBoolean("MULTI_ACCOUNT_" + i + "_isDefault", false);
				acc.forcetotarget = prefs.getInt("MULTI_ACCOUNT_" + i + "_forceToTarget", -1);
				acc.readOnly = prefs.getBoolean("MULTI_ACCOUNT_" + i + "_readOnly", false);
				acc.mSlave = prefs.getBoolean("MULTI_ACCOUNT_" + i + "_slave", false);
				boolean selected = prefs.getBoolean("MULTI_ACCOUNT_" + i + "_selected", false);
				acc.setExcluded((!selected && !acc.mSlave));
				accountsStorage.add(acc);
			}
			i++;
		} while (!TextUtils.isEmpty(type));

		accounts = getContactAccounts(ctx, log, textComparator, appSettingsRoot, allowNoneAccounts, configuredAccounts, mode);

		// No stored entry means first launch. Every account from the fresh list is stored as
		// selected and returned without filtering by selection.
		boolean firstLaunch = accountsStorage.size() == 0;
		if (firstLaunch) {
			storeAccountList(ctx, log, textComparator, appSettingsRoot, accounts);
		} else {
			SharedPreferencesWrapper sharedSettings = new SharedPreferencesWrapper(ctx, log, appSettingsRoot);
			int contAccount = 0;
			int kept = 0;
			// Example: stored indices 0, 1 and 2, where entry 1 is no longer produced. Keys at 1
			// are deleted, entry 2 is moved to index 1, and kept ends at 2.
			for (ContactAccount acc : accountsStorage) {
				// Stored accounts no longer produced are excluded, and their keys are deleted at
				// their stored index. Later entries move down so the indices stay contiguous.
				if (!accounts.contains(acc)) {
					acc.setExcluded(true);
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_name");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_type");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_selected");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_isDefault");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_readOnly");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_slave");
					sharedSettings.remove("MULTI_ACCOUNT_" + contAccount + "_forceToTarget");
					sharedSettings.apply();
				} else {
					if (kept != contAccount)
						moveStoredAccount(sharedSettings, contAccount, kept);
					kept++;
				}
				contAccount++;
			}
			// New accounts are appended after the last kept index and marked selected.
			contAccount = kept - 1;
			for (ContactAccount acc : accounts) {
				// Membership uses equals. Appended accounts are stored as selected, so they show
				// up in the returned list unless already flagged excluded.
				if (!accountsStorage.contains(acc)) {
					if (accountsStorage.add(acc)) {
						contAccount++;
						sharedSettings.putString("MULTI_ACCOUNT_" + contAccount + "_name", acc.name);
						sharedSettings.putString("MULTI_ACCOUNT_" + contAccount + "_type", acc.type);
						sharedSettings.putBoolean("MULTI_ACCOUNT_" + contAccount + "_isDefault", acc.isDefault);
						sharedSettings.putBoolean("MULTI_ACCOUNT_" + contAccount + "_readOnly", acc.readOnly);
						sharedSettings.putBoolean("MULTI_ACCOUNT_" + contAccount + "_slave", acc.isSlave());
						sharedSettings.putInt("MULTI_ACCOUNT_" + contAccount + "_forceToTarget", acc.forcetotarget);
						sharedSettings.putBoolean("MULTI_ACCOUNT_" + contAccount + "_selected", true);
						sharedSettings.apply();
					} else {
						StringBuilder exceptionString = new StringBuilder();
						exceptionString.append("AccountTools - getSyncContactsAccounts, failed to add contactAccount.name ");
						exceptionString.append(acc.name);
						exceptionString.append(" contactAccount.type ");
						exceptionString.append(acc.type);
						log.e("NabCoreServices", exceptionString.toString());
					}
				}
			}

			storage.clear();
			// The returned list holds copies of the stored entries that are not excluded, in
			// stored order, followed by those newly appended.
			for (ContactAccount acc : accountsStorage) {
				if (!acc.isExcluded()) {
					storage.add(new ContactAccount(ctx, log, textComparator, acc));
				} else {
					StringBuilder exceptionString = new StringBuilder();
					exceptionString.append("AccountTools - getSyncContactsAccounts, add to remove contactAccount.name ");
					exceptionString.append(acc.toStringEx());
					log.d("NabCoreServices", exceptionString.toString());
				}
			}
			accounts = storage;
		}

		// Entries without a type are removed in place, and j is stepped back so the element
		// shifted into slot j is not skipped. The rest get setFullDataDescriptor.
		for (int j = 0; j < accounts.size(); j++) {
			if (TextUtils.isEmpty(accounts.get(j).type)) {
				accounts.remove(j);
				j--;
			} else {
				accounts.get(j).setFullDataDescriptor();
			}
		}

		return accounts;
	}

	/**
	 * Returns <code>true</code> if the given contacts account list contains the given contacts account.
	 *
	 * @param list The list of contacts accounts to check the existence in
	 * @param account The account to be checked about it's existence
	 * @return <code>true</code> if the given account exists in the list or <code>false</code> if not
	 */
	public static boolean containsAccount(List<ContactAccount> list, ContactAccount account) {
		// Compares with account.equals, unlike removeAccount, which matches on name and type
		// ignoring case.
		for (ContactAccount acc : list) {
			if (account.equals(acc)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns if the given configuration section management match the current device
	 */
	public static boolean isAccountMatchingDevice(TextComparator textComparator, ContactAccount account, String manufacturer, String model) {
		// An entry with no manufacturer matches any device. Otherwise the manufacturer must match,
		// ignoring case, and the model must be empty or match. Example: manufacturer M with model
		// X fails on an M device with model Y.
		if (!TextUtils.isEmpty(account._manufacturer)) {
			// if device is targeted
			if (!account._manufacturer.equalsIgnoreCase(manufacturer))
				return false;
			if (TextUtils.isEmpty(account._model) || (!TextUtils.isEmpty(account._model) && account._model.equalsIgnoreCase(model)))
				// check targeted model if any
				return true;
		} else
			return true;
		return false;
	}

	/**
	 * Returns true if a sync adapter with the com.android.contacts authority handles the given account type,
	 * false otherwise.
	 */
	public static boolean matchAuthorityAccount(Logger log, String accountType) {
		try {
			// Keeps only sync adapters for the contacts authority, then looks for one whose
			// account type equals the given type, ignoring case. Any exception is logged and gives
			// false.
			SyncAdapterType[] adapterTypes = ContentResolver.getSyncAdapterTypes();
			ArrayList<SyncAdapterType> saTypeFilterContacts = new ArrayList<>();
			for (SyncAdapterType info : adapterTypes) {
				if ("com.android.contacts".equalsIgnoreCase(info.authority)) {
					saTypeFilterContacts.add(info);
				}
			}

			for (SyncAdapterType info : saTypeFilterContacts) {
				if (info.accountType.compareToIgnoreCase(accountType) == 0) {
					log.i("NabCoreServices", "AccountTools - matchAuthorityAccount: return true accountType with com.android.contacts");
					return true;
				}
			}
		} catch (Exception e) {
			log.i("NabCoreServices", "AccountTools - matchAuthorityAccount: Exception ", e);
		}

		log.i("NabCoreServices", "AccountTools - matchAuthorityAccount: return false ");

		return false;
	}

	/**
	 * Removes an account entry from the given accounts list.
	 *
	 * @param list Accounts list to remove account from
	 * @param account The account entry to be removed
	 */
	private static void removeAccount(List list, ContactAccount account) {
		// Removes only the first entry whose name and type match, ignoring case. Returning right
		// after the removal keeps the for-each loop from advancing over a modified list, which
		// would throw ConcurrentModificationException. A null account name never matches.
		for (ContactAccount contactAccount : (List<ContactAccount>) list) {
			if (contactAccount.name != null && contactAccount.getType() != null && contactAccount.name.equalsIgnoreCase(account.name) && contactAccount.type.equalsIgnoreCase(account.type)) {
				list.remove(contactAccount);
				return;
			}
		}
	}

	/**
	 * Copies all seven keys of one entry to the target index, then deletes the source keys and
	 * applies. The caller only moves entries to lower, already vacated indices, so nothing still
	 * needed is overwritten.
	 */
	private static void moveStoredAccount(SharedPreferencesWrapper prefs, int from, int to) {
		String src = "MULTI_ACCOUNT_" + from;
		String dst = "MULTI_ACCOUNT_" + to;
		prefs.putString(dst + "_name", prefs.getString(src + "_name", null));
		prefs.putString(dst + "_type", prefs.getString(src + "_type", null));
		prefs.putBoolean(dst + "_selected", prefs.getBoolean(src + "_selected", false));
		prefs.putBoolean(dst + "_isDefault", prefs.getBoolean(src + "_isDefault", false));
		prefs.putBoolean(dst + "_readOnly", prefs.getBoolean(src + "_readOnly", false));
		prefs.putBoolean(dst + "_slave", prefs.getBoolean(src + "_slave", false));
		prefs.putInt(dst + "_forceToTarget", prefs.getInt(src + "_forceToTarget", -1));
		prefs.remove(src + "_name");
		prefs.remove(src + "_type");
		prefs.remove(src + "_selected");
		prefs.remove(src + "_isDefault");
		prefs.remove(src + "_readOnly");
		prefs.remove(src + "_slave");
		prefs.remove(src + "_forceToTarget");
		prefs.apply();
	}

	protected static void storeAccountList(Context ctx, Logger log, TextComparator textComparator,
										   String appSettingsRoot, List<ContactAccount> storage){
		SharedPreferencesWrapper sharedSettings = new SharedPreferencesWrapper(ctx, log, appSettingsRoot);
		int counterAccount = 0;
		String type = null;

		// Resets the flags of every stored entry up to the first empty type, keeping names and
		// types. Entries absent from storage therefore remain stored but unselected.
		// counterAccount ends as the number of stored entries.
		do{
			type = sharedSettings.getString("MULTI_ACCOUNT_" + counterAccount + "_type", null);
			if (!TextUtils.isEmpty(type)) {
				sharedSettings.putBoolean("MULTI_ACCOUNT_" + counterAccount + "_selected", false);
				sharedSettings.putBoolean("MULTI_ACCOUNT_" + counterAccount + "_isDefault", false);
				sharedSettings.putInt("MULTI_ACCOUNT_" + counterAccount + "_forceToTarget", -1);
				sharedSettings.putBoolean("MULTI_ACCOUNT_" + counterAccount + "_readOnly", false);
				sharedSettings.putBoolean("MULTI_ACCOUNT_" + counterAccount + "_slave", false);
				counterAccount++;
			}
		} while(!TextUtils.isEmpty(type));

		sharedSettings.apply();

		for (ContactAccount account : storage) {
			if (account != null) {
				String name = account.name;
				type = account.type;

				String auxName = null;
				String auxType = null;
				int settingsIndex = 0;
				// look for a stored entry with the same name and type
				while (true) {
					auxName = sharedSettings.getString("MULTI_ACCOUNT_" + settingsIndex + "_name", "");
					auxType = sharedSettings.getString("MULTI_ACCOUNT_" + settingsIndex + "_type", "");
					if(TextUtils.equals(name, auxName) && TextUtils.equals(type,auxType)) {
						break;
					}
					if (++settingsIndex >= counterAccount) {
						settingsIndex = -1;
						break;
					}
				}

				// An unmatched account is appended. Example: two stored entries and a new account
				// give index 2, and counterAccount becomes 3.
				if (settingsIndex==-1) {
					settingsIndex=counterAccount;
					counterAccount++;
				}

				sharedSettings.putString("MULTI_ACCOUNT_"+settingsIndex+"_name", account.name);
				sharedSettings.putString("MULTI_ACCOUNT_"+settingsIndex+"_type", account.type);
				sharedSettings.putBoolean("MULTI_ACCOUNT_"+settingsIndex+"_isDefault", account.isDefault);
				sharedSettings.putInt("MULTI_ACCOUNT_"+settingsIndex+"_forceToTarget", account.forcetotarget);
				sharedSettings.putBoolean("MULTI_ACCOUNT_"+settingsIndex+"_readOnly", account.readOnly);
				sharedSettings.putBoolean("MULTI_ACCOUNT_"+settingsIndex+"_slave", account.isSlave());
				sharedSettings.putBoolean("MULTI_ACCOUNT_"+settingsIndex+"_selected", true);
			}
		}

		// All writes are applied together here, after the reset pass was applied on its own.
		sharedSettings.apply();
	}

	/**
	 * Persists the given contact accounts.
	 *
	 * @param ctx
	 * 			Application context
	 * @param log
	 * 			Log service
	 * @param appSettingsRoot
	 * 			Application settings file name
	 * @param accounts
	 * 			The list of contact accounts
	 */
	public static void saveAccounts(Context ctx, Logger log, TextComparator textComparator, String appSettingsRoot, List<ContactAccount> accounts) {
		// Delegates directly to storeAccountList. Accounts not in the list stay stored but
		// unselected.
		storeAccountList(ctx, log, textComparator, appSettingsRoot, accounts);
	}
}
