package com.minonia.android.quaroza.retrofit.model

/**
 * Membership status of a share member, read by Gson from "membershipStatus"; a name this enum
 * does not know reads as null.
 */
enum class MemberShipStatus
