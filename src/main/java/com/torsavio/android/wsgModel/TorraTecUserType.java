package com.torsavio.android.wsgModel;

/**
 * The role of a member in a family plan, from the upper-cased "type" of the server's member list:
 * the account that owns the plan, or a member it enrolled.
 */
public enum TorraTecUserType {
    OWNER,
    MEMBER
}
