/*
 * Gson fills these three flags from JSON by the serialized names; other code can read them but
 * cannot set them.
 */
package app.account2

import com.google.gson.annotations.SerializedName

class AccountFlags {

	@SerializedName("unlimited")
	var isUnlimited = false
		private set

	@SerializedName("vdrive")
	var isVdrive = false
		private set

	@SerializedName("isDefault")
	var isDefault = false
		private set
}
