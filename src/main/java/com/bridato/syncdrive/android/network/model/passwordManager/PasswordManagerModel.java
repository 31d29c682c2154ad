package com.bridato.syncdrive.android.network.model.passwordManager;

/**
 * Response body of the password manager eligibility check.
 */
public class PasswordManagerModel {
}
